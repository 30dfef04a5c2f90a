package app.chip;

/**
 * Marker interface.
 */
public interface ReaderCallback {
}
