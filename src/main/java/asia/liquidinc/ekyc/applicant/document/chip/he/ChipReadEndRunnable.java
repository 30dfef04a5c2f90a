/*
 * Runs on whatever thread executes it and branches on the documentKind in the shared ProcessState.
 * The fragment calls and the step change happen right there; only the final OK is handed to the UI
 * thread.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he;

import app.chip.DocumentType2;
import app.chip.ProcessState;
import app.chip.ResultCode2;
import app.chip.ScanStep;

/**
 * The end of the chip reading step (the activity's onTimeout): a residence card goes on to the
 * capture step; any other document ends the activity with OK, the fragments being told first.
 */
public final class ChipReadEndRunnable implements Runnable {
    public final ChipVerificationActivity activity;
    public final ProcessState state;

    public ChipReadEndRunnable(ChipVerificationActivity activity, ProcessState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        // Only the residence card goes on to capture, and the early return keeps it from also
        // ending with OK.
        if (state.documentKind == DocumentType2.RESIDENCE_CARD) {
            ChipVerificationActivity.refreshFragments(activity);
            ChipVerificationActivity.showVerificationStep(activity, ScanStep.CAPTURE);
            return;
        }
        ChipVerificationActivity.notifyFragmentsResult(activity, ResultCode2.OK);
        activity.runOnUiThread(new ResultRunnable(activity, ResultCode2.OK));
    }
}
