package app.chip;

/**
 * The HE chip read screen's side of a card read ({@link PinVerifyTask}): one listener per card,
 * each given the mapped read ({@link CardRecord}, {@link AuthBlob}, {@link CertificateRequest}) or
 * the read's error. The screen may be all three.
 */
public class ChipReadScreen {
    public Object indicator;

    /** The driver's license read. */
    public interface DriversLicenseListener extends ResultListener<Object> {
    }

    /** The My Number card read. */
    public interface MyNumberCardListener extends ResultListener<Object> {
    }

    /** The residence card read. */
    public interface ResidenceCardListener extends ResultListener<Object> {
    }
}
