/*
 * Keeps the ChipVerificationFragment it was made for in a final field. It declares no methods, so
 * it adds no behaviour to DriverLicenseCallback.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import app.chip.DriverLicenseCallback;

/**
 * The chip screen's listener on the driver's license PIN input: the input dialog reaches the
 * screen's flow through it to log the step.
 */
public class DriverLicenseCallbackAdapter implements DriverLicenseCallback {
    public final ChipVerificationFragment owner;

    public DriverLicenseCallbackAdapter(ChipVerificationFragment owner) {
        this.owner = owner;
    }
}
