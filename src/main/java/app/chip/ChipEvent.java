/*
 * Empty marker type with no methods; implementers share it only as a type.
 */
package app.chip;

public interface ChipEvent {
}
