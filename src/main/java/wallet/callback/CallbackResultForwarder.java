/*
 * Adapts binder callback results to a ResultCallback. Each instance is fixed to one result kind at
 * construction, and the matching override passes the status, the value and the stored callback to
 * CallbackHelper.complete. A result of the other kind throws UnsupportedOperationException.
 */
package wallet.callback;

import com.google.android.gms.common.api.Status;

import app.chip.CallbackHelper;
import model.DataHolder;
import tasks.ResultCallback;

public final class CallbackResultForwarder extends CallbackBase {

    // 0 forwards data results, 1 forwards string results.
    public final int resultType;

    public final ResultCallback callback;

    public CallbackResultForwarder(ResultCallback resultCallback, int resultType) {
        this.resultType = resultType;
        this.callback = resultCallback;
    }

    @Override
    public void onDataResult(Status status, DataHolder dataHolder) {
        switch (this.resultType) {
            case 0:
                CallbackHelper.complete(status, dataHolder, this.callback);
                return;
            // Any resultType other than 0, including 1, rejects data results.
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onStringResult(Status status, String str) {
        switch (this.resultType) {
            case 1:
                CallbackHelper.complete(status, str, this.callback);
                return;
            // Any resultType other than 1, including 0, rejects string results.
            default:
                throw new UnsupportedOperationException();
        }
    }
}
