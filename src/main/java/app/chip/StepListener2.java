/*
 * Marker interface with no methods, used only as a type.
 */
package app.chip;

public interface StepListener2 {}
