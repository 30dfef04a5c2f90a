/*
 * The fragments get CANCEL on whichever thread runs this. Setting the result and finishing then go
 * through runOnUiThread, which runs them at once if this is already the UI thread and otherwise
 * queues them.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa;

import app.chip.ResultCode2;

/**
 * Ends the chip identification with CANCEL when the flow asks for a restart: the fragments are
 * told first, then the result is set and the activity finishes on the UI thread.
 */
public final class CancelAndFinishRunnable implements Runnable {
    public final ChipIdentificationActivity activity;

    public CancelAndFinishRunnable(ChipIdentificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChipIdentificationActivity.dispatchResultToFragments(activity, ResultCode2.CANCEL);
        activity.runOnUiThread(new SetResultAndFinishRunnable(activity, ResultCode2.CANCEL));
    }
}
