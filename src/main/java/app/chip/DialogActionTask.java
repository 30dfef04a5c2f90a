/*
 * Wraps one of three actions on a ChipIdentificationFragment in a Runnable, chosen by kind. Kind 0
 * dismisses the reading dialog and drops it. Kind 1 calls the fragment's action handler. Any other
 * value posts a StepRunnable to the presenter's scheduler.
 */
package app.chip;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipReadingDialogFragment;

public final class DialogActionTask implements Runnable {
    public final ChipIdentificationFragment target;
    public final int kind;

    public DialogActionTask(ChipIdentificationFragment target, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.target = target;
                return;
            }
            this.target = target;
        } else {
            this.target = target;
        }
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                ChipReadingDialogFragment chipReadingDialogFragment = this.target.readingDialog;
                // Calls v(false, false) only when the dialog exists and is still added. The
                // reference is cleared in every case, so a later run finds null and skips the
                // call.
                if (chipReadingDialogFragment != null && chipReadingDialogFragment.isAdded()) {
                    ChipReadingDialogFragment readingDialog = this.target.readingDialog;
                    readingDialog.v(false, false);
                }
                this.target.readingDialog = null;

                break;
            }
            case 1: {
                this.target.actionHandler.handle();
                break;
            }
            default: {
                // The presenter's flowSource is cast to DefaultFlowScheduler, so any other
                // scheduler type throws ClassCastException here. The StepRunnable is built with
                // step code 2.
                ChipReadPresenter2 chipReadPresenter = this.target.presenter;
                ((DefaultFlowScheduler) chipReadPresenter.flowSource).post(new StepRunnable(chipReadPresenter, 2));
                break;
            }
        }
    }

}
