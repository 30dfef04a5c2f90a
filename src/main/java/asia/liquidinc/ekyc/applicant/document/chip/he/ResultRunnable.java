/*
 * Runnable that sets the activity result to the ResultCode2's code with an empty Intent, then
 * finishes the activity. ChipVerificationActivity runs it on the UI thread.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he;

import android.content.Intent;

import app.chip.ResultCode2;

public final class ResultRunnable implements Runnable {
  private final ChipVerificationActivity activity;

  private final ResultCode2 result;

  public ResultRunnable(ChipVerificationActivity activity, ResultCode2 result) {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public final void run() {
    Intent intent = new Intent();
    activity.setResult(result.code, intent);
    ChipVerificationActivity.finishActivity(this.activity);
  }
}
