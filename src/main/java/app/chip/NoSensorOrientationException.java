/*
 * Checked exception with a fixed message reporting that no sensor orientation is available.
 */
package app.chip;

public final class NoSensorOrientationException extends Exception {
    public NoSensorOrientationException() {
        super("no sensor orientation.");
    }
}
