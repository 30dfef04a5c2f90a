/*
 * Generic interface with no methods, whose type parameter must extend SessionObserver.
 */
package app.chip;

public interface Slot<T extends SessionObserver> {

}
