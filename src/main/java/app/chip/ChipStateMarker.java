/*
 * Empty marker interface that declares no methods.
 */
package app.chip;

public interface ChipStateMarker {
}
