/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.chip;

public interface ScanMarker {}
