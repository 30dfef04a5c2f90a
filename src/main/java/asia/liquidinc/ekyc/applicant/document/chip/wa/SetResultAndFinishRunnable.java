/*
 * Runnable built by onResult that ends the activity, using the result code's code as the activity
 * result together with an empty intent.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa;

import android.content.Intent;

import app.chip.ResultCode2;

public final class SetResultAndFinishRunnable implements Runnable {
    public final ChipIdentificationActivity activity;
    public final ResultCode2 resultCode;

    public SetResultAndFinishRunnable(ChipIdentificationActivity activity, ResultCode2 resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        // The intent carries no extras, so the caller learns the outcome from the code alone.
        activity.setResult(resultCode.code, intent);
        activity.finish();
    }
}
