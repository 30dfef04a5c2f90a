/*
 * Holds its owning ChipVerificationFragment, fixed at construction. With no methods declared, it
 * adds nothing to MyNumberCardCallback.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import app.chip.MyNumberCardCallback;

/**
 * The chip screen's listener on the My Number card input: the input dialogs reach the screen's
 * flow through it to log the step.
 */
public class MyNumberCardCallbackAdapter implements MyNumberCardCallback {
    public final ChipVerificationFragment owner;

    public MyNumberCardCallbackAdapter(ChipVerificationFragment owner) {
        this.owner = owner;
    }
}
