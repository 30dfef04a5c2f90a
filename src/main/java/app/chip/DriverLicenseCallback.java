package app.chip;

/**
 * Listener for the driver's license PIN input of the chip verification (set on the PIN view).
 */
public interface DriverLicenseCallback {
}
