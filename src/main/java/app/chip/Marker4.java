/*
 * Empty marker interface; TaskScheduler implements it.
 */
package app.chip;

public interface Marker4 {
}
