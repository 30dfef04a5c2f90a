package app.chip;

/**
 * Listener for the My Number card inputs (birthday, expiry year, security code) of the chip verification.
 */
public interface MyNumberCardCallback {
}
