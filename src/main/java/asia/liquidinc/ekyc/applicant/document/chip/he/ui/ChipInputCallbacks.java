package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

/**
 * The input views of the chip verification whose values are entered through the input dialogs.
 */
public final class ChipInputCallbacks {
    /** The driver's license PIN rows (PIN 1 and PIN 2). */
    public interface DriverLicensePinInputCallbacks {
    }

    /** The My Number card's birthday, expiry year and security code. */
    public interface MyNumberInputDataCallbacks {
    }

    /** The residence card number. */
    public interface ResidenceCardInputDataCallbacks {
    }
}
