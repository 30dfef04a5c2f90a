/*
 * Shows the fixed message dialogs of the account link release and code payment screens, each from
 * a string resource. Most methods resolve one message and pass it, with the caller's click
 * listener or null, to DialogHelper.showMessage through show. The three yes-or-no methods go
 * through confirm, which builds a non-cancelable AlertDialog with OK and cancel buttons itself.
 * Nothing is stored between calls, and every method needs a live activity to resolve its strings
 * and host the dialog.
 */
package jp.co.jaldevik.my.helper.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

/**
 * The dialogs of the account link release and code payment screens.
 */
public class AccountLinkReleaseNavigator {

    /**
     * All methods are static, and the private constructor keeps the class from being created.
     */
    private AccountLinkReleaseNavigator() {
    }

    public static void showApiError(Activity activity, ApiErrorInfo.ApiErrorCode code, boolean retry) {
        // retry alone picks the text: true gives the network retry message and false the system
        // error message. showRetryRequested shows the same retry text.
        DialogHelper.showMessage(activity, activity.getString(retry ? R.string.network_error_retry_message : R.string.system_error_message));
    }

    public static void showFailure(Activity activity, ApiError error) {
        // Delegates with a null listener, so no action is attached to the dialog.
        showFailure(activity, error, null);
    }

    public static void showFailure(Activity activity, ApiError error, DialogInterface.OnClickListener listener) {
        // A null error falls back to the system error message. Otherwise the error's own message
        // field is shown.
        DialogHelper.showMessage(activity, error == null ? activity.getString(R.string.system_error_message) : error.message, listener);
    }

    public static void showLinkReleaseFailed(Activity activity) {
        // Fixed text with no listener, unlike the failure dialogs, which may carry one.
        DialogHelper.showMessage(activity, activity.getString(R.string.account_link_release_failed_message));
    }

    public static void showRetryRequested(Activity activity) {
        // Same text as showApiError with retry set, for callers that hold no error code.
        DialogHelper.showMessage(activity, activity.getString(R.string.network_error_retry_message));
    }

    public static void showSessionExpired(Activity activity) {
        // Login timeout text with no listener.
        DialogHelper.showMessage(activity, activity.getString(R.string.login_timeout_message));
    }

    public static void showNetworkError(Activity activity) {
        // Plain network error text, different from the retry text.
        DialogHelper.showMessage(activity, activity.getString(R.string.network_error_message));
    }

    /* The code payment screens */

    public static void showAuthCancelledDialog(Activity activity) {
        // From here on every single-message dialog goes through show. These first ones pass a null
        // listener, so the caller is not told when they close.
        show(activity, R.string.smart_code_auth_cancelled_message, null);
    }

    public static void showBiometryOptionDialog(Activity activity) {
        show(activity, R.string.smart_code_biometry_option_message, null);
    }

    public static void showLockOptionDialog(Activity activity) {
        show(activity, R.string.smart_code_lock_option_message, null);
    }

    public static void showPassCodeChangeDialog(Activity activity) {
        show(activity, R.string.smart_code_passcode_change_message, null);
    }

    public static void showPassCodeOptionDialog(Activity activity) {
        show(activity, R.string.smart_code_passcode_option_message, null);
    }

    public static void showPasscodeFailedDialog(Activity activity) {
        show(activity, R.string.smart_code_passcode_failed_message, null);
    }

    public static void showPasscodeResetDialog(Activity activity) {
        show(activity, R.string.smart_code_passcode_reset_message, null);
    }

    public static void showSuspendOptionDialog(Activity activity) {
        show(activity, R.string.smart_code_suspend_option_message, null);
    }

    public static void showAuthErrorDialog(Activity activity, DialogInterface.OnClickListener listener) {
        // From here on the caller's listener is passed with the message, so the caller decides
        // what follows the dialog. The listener may still be null.
        show(activity, R.string.smart_code_auth_error_message, listener);
    }

    public static void showBiometricFailureDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_biometric_failure_message, listener);
    }

    public static void showBiometricUnavailableDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_biometric_unavailable_message, listener);
    }

    public static void showCancelDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_cancel_message, listener);
    }

    public static void showCloseDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_close_message, listener);
    }

    public static void showErrorDialog(Activity activity, DialogInterface.OnClickListener listener) {
        // Generic error text of the code payment screens, separate from the system error text used
        // by showFailure.
        show(activity, R.string.smart_code_error_message, listener);
    }

    public static void showFinishDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_finish_message, listener);
    }

    public static void showLockDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_lock_message, listener);
    }

    public static void showMaintenanceDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_maintenance_message, listener);
    }

    public static void showPasscodeMismatchDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_passcode_mismatch_message, listener);
    }

    public static void showPinDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_pin_message, listener);
    }

    public static void showRegisterDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_register_message, listener);
    }

    public static void showReleaseCompletedDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_release_completed_message, listener);
    }

    public static void showRequestFailedDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_request_failed_message, listener);
    }

    public static void showServiceErrorDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_service_error_message, listener);
    }

    public static void showTelephoneDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_telephone_message, listener);
    }

    public static void showTokenIssuedDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_token_issued_message, listener);
    }

    public static void showWebRegisterDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_web_register_message, listener);
    }

    public static void showWrongPinDialog(Activity activity, DialogInterface.OnClickListener listener) {
        show(activity, R.string.smart_code_wrong_pin_message, listener);
    }

    public static void showBiometricPromptDialog(Activity activity, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        // Two-button dialogs go through confirm instead of DialogHelper, so each button gets its
        // own action.
        confirm(activity, R.string.smart_code_biometric_prompt_message, ok, cancel);
    }

    public static void showDisableAuthDialog(Activity activity, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        confirm(activity, R.string.smart_code_disable_auth_message, ok, cancel);
    }

    public static void showSuspendConfirmDialog(Activity activity, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        // Same confirm layout: ok goes to the positive button and cancel to the negative one.
        confirm(activity, R.string.smart_code_suspend_confirm_message, ok, cancel);
    }

    private static void show(Activity activity, int message, DialogInterface.OnClickListener listener) {
        // The resource id is resolved against the activity here, so DialogHelper gets text rather
        // than an id. The listener may be null.
        DialogHelper.showMessage(activity, activity.getString(message), listener);
    }

    /** OK and cancel, each with its action. */
    private static void confirm(Activity activity, int message, DialogInterface.OnClickListener ok,
                                DialogInterface.OnClickListener cancel) {
        // setMessage takes the resource id directly. setCancelable(false) stops the back key and
        // outside touches from closing the dialog, so only the buttons do. A null ok or cancel
        // still shows that button, which then just closes the dialog.
        new AlertDialog.Builder(activity).setCancelable(false).setMessage(message)
                .setPositiveButton(R.string.ok, ok).setNegativeButton(R.string.cancel, cancel).show();
    }
}
