package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

/**
 * The input views of the chip verification whose values are entered through the input dialogs;
 * each is the view type that {@link InputAuthInfoDialogFragment} hands the value to.
 */
public final class ChipInputCallbacks {
    /** The driver's license PIN rows (PIN 1 and PIN 2). */
    public interface DriverLicensePinInputCallbacks extends InputAuthInfoDialogFragment.PinInputView {
    }

    /** The My Number card's birthday, expiry year and security code. */
    public interface MyNumberInputDataCallbacks extends InputAuthInfoDialogFragment.MyNumberInputView {
    }

    /** The residence card number. */
    public interface ResidenceCardInputDataCallbacks extends InputAuthInfoDialogFragment.ResidenceCardInputView {
    }
}
