/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.chip;

public interface Marker2 {}
