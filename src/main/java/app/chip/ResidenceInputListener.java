package app.chip;

/**
 * Listener for the residence card input, as the card view hands it to its input view.
 */
public interface ResidenceInputListener extends ResidenceCardCallback {
}
