/*
 * Groups the listener types that a card read, or a query of chip data read earlier, reports to,
 * plus one untyped indicator field. Every listener extends ResultListener<Object> and adds no
 * members of its own, so results arrive untyped, and a class that implements several of them has
 * one shared set of listener methods.
 */
package app.chip;

/**
 * The HE chip read screen's side of a card read ({@link PinVerifyTask}): one listener per card,
 * each given the mapped read ({@link CardRecord}, {@link AuthBlob}, {@link CertificateRequest}) or
 * the read's error. The screen may be all three. The extraneous screen's take-over of chip data
 * read earlier ({@link ExceptionHandlingTask}) has one listener per query.
 */
public class ChipReadScreen {
    /**
     * Untyped and public; nothing in this class sets or reads it.
     */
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

    /** The status query of chip data read earlier (driver's license). */
    public interface StatusListener extends ResultListener<Object> {
    }

    /** The raw data of chip data read earlier (My Number card). */
    public interface RawDataListener extends ResultListener<Object> {
    }

    /** The detail query of chip data read earlier (residence card). */
    public interface DetailListener extends ResultListener<Object> {
    }
}
