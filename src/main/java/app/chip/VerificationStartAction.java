/*
 * When run, this action sets the initial step of the owner's result controller progress to
 * VERIFICATION_START.
 */
package app.chip;

import result.ResultController;

public final class VerificationStartAction implements Action {

    public final VerificationOwner owner;

    public VerificationStartAction(VerificationOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ResultController controller = this.owner.this$0.controller;
        VerificationStep2 step = VerificationStep2.VERIFICATION_START;
        ((VerificationProgress) controller.progress).initStep = step;
    }
}
