package jp.co.jaldevik.my.helper.dialog;

import android.app.Activity;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

/**
 * The dialogs of the account link release and code payment screens.
 */
public class AccountLinkReleaseNavigator {

    private AccountLinkReleaseNavigator() {
    }

    public static void showApiError(Activity activity, ApiErrorInfo.ApiErrorCode code, boolean retry) {
        DialogHelper.showMessage(activity, activity.getString(retry ? R.string.network_error_retry_message : R.string.system_error_message));
    }

    public static void showFailure(Activity activity, ApiError error) {
        DialogHelper.showErrorDialog(activity, error);
    }

    public static void showLinkReleaseFailed(Activity activity) {
        DialogHelper.showMessage(activity, activity.getString(R.string.account_link_release_failed_message));
    }

    public static void showRetryRequested(Activity activity) {
        DialogHelper.showMessage(activity, activity.getString(R.string.network_error_retry_message));
    }

    public static void showSessionExpired(Activity activity) {
        DialogHelper.showMessage(activity, activity.getString(R.string.login_timeout_message));
    }

    public static void showNetworkError(Activity activity) {
        DialogHelper.showMessage(activity, activity.getString(R.string.network_error_message));
    }
}
