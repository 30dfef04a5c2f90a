/*
 * Keeps only a final reference to the ChipVerificationFragment passed in. No methods are declared,
 * so ResidenceInputListener gets no behaviour here.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import app.chip.ResidenceInputListener;

/**
 * The chip screen's listener on the residence card number input: the input dialog reaches the
 * screen's flow through it to log the step.
 */
public class ResidenceCardCallbackAdapter implements ResidenceInputListener {
    public final ChipVerificationFragment owner;

    public ResidenceCardCallbackAdapter(ChipVerificationFragment owner) {
        this.owner = owner;
    }
}
