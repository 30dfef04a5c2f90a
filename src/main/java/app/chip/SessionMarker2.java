package app.chip;

/**
 * Marker interface with no members, used only as a cast target.
 */
public interface SessionMarker2 {
}
