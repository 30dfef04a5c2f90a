package app.chip;

/**
 * Marker interface; declares no members.
 */
public interface ReadableMarker {
}
