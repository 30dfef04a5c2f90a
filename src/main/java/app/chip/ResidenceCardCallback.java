package app.chip;

/**
 * Listener for the residence card number input of the chip verification.
 */
public interface ResidenceCardCallback {
}
