package app.chip;

import android.content.Intent;

/**
 * The result a document or face screen gives back to the app: status, error code ("SE00000" on
 * success, "SE80001" for a user cancel, ...) and the server's error code and message when a
 * server error ended it. Written into the activity result by {@link #writeTo(Intent)}.
 */
public final class Settings2 {
    public static final String EXTRA_STATUS = "liquid_result_status";
    public static final String EXTRA_CODE = "liquid_result_code";
    public static final String EXTRA_DETAIL_CODE = "liquid_result_detail_code";
    public static final String EXTRA_DETAIL_MESSAGE = "liquid_result_detail_message";

    public ResultStatus status = ResultStatus.ERROR;
    public String code = "SE90000";
    public String detailCode;
    public String detailMessage;

    /** Back to "no result yet". */
    public void clear() {
        status = ResultStatus.ERROR;
        code = "SE90000";
        detailCode = null;
        detailMessage = null;
    }

    public void succeeded() {
        clear();
        status = ResultStatus.SUCCESS;
        code = "SE00000";
    }

    public void canceled() {
        clear();
        status = ResultStatus.USER_CANCEL;
        code = "SE80001";
    }

    public Intent writeTo(Intent intent) {
        intent.putExtra(EXTRA_STATUS, status.name());
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_DETAIL_CODE, detailCode);
        intent.putExtra(EXTRA_DETAIL_MESSAGE, detailMessage);
        return intent;
    }
}
