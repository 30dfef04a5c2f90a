/*
 * Marker interface with no members; it only adds a type that classes can implement.
 */
package app.chip;

public interface Marker3 {
}
