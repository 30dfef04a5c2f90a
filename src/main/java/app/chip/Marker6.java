/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package app.chip;

public interface Marker6 {
}
