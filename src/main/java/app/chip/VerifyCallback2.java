/*
 * Reports the outcome of a verification task to a ResultCallback. Success reports StatusResult(1,
 * "SE00000") for every type. On error, the type picks the log label, "StartVerifyError" for 0 and
 * "ActivateError" otherwise, and VerificationPresenter.toErrorResult turns the throwable into the
 * result.
 */
package app.chip;

import callback.ResultCallback;
import result.StatusResult;

public final class VerifyCallback2 implements TaskCallback {
    /**
     * 0 selects the start-verify error label; any other value selects the activate label.
     */
    public final int type;
    public final VerificationPresenter model;
    public final ResultCallback callback;

    public VerifyCallback2(VerificationPresenter verificationPresenter, ResultCallback callback, int i) {
        this.type = i;
        if (i != 1) {
            this.model = verificationPresenter;
            this.callback = callback;
            return;
        }
        this.model = verificationPresenter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.type != 0) {
            this.callback.onResult(new StatusResult(1, "SE00000"));
        } else {
            this.callback.onResult(new StatusResult(1, "SE00000"));
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.type != 0) {
            ((EventLogger) (ChipLogMarker) this.model.logMarker).logError("ActivateError", th);
            this.callback.onResult(VerificationPresenter.toErrorResult(this.model, th));
            return;
        }
        ((EventLogger) (ChipLogMarker) this.model.logMarker).logError("StartVerifyError", th);
        this.callback.onResult(VerificationPresenter.toErrorResult(this.model, th));
    }
}
