package app.chip;

/**
 * Implements Marker3 with no behaviour of its own.
 */
public final class NoOpHandler implements Marker3 {
}
