/*
 * Builds and shows the app's AlertDialogs. Every dialog is built by the private show method. When
 * StringUtils.canShowDialog rejects the context, it shows nothing and returns null, so every
 * caller must accept a null result. Most public methods are aliases that forward to one of a few
 * dialog kinds: plain messages, the forced app update, the ended login session, the closed
 * service, network failures with retry, and system or server-reported errors. Only the update
 * dialogs and the login dialog act on a button themselves, by opening the store page or restarting
 * the app at the splash screen. Elsewhere, the caller's listener runs if one is given.
 */
package jp.co.jaldevik.my.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity;
import jp.co.jaldevik.my.view.helper.LoadingDialog;

/**
 * The app's message and error dialogs. Each kind of error (app version, login session, service
 * closed, communication, system) has its title and message; the login errors send the user back to
 * the start of the app.
 */
public class DialogHelper {

    /** Which choice the user is offered after a server error. */
    public enum DialogResult {
        NONE,
        API_CLOSE,
        HAS_NEW_VERSION,
        RE_LOGIN,
        OTHERS
    }

    /**
     * The class holds no state and every member is static, so no instance is ever created.
     */
    private DialogHelper() {
    }

    /**
     * Shows a dialog on a live activity; on any other context (or a finishing activity) nothing is
     * shown and null is returned.
     */
    private static AlertDialog show(Context context, boolean cancelable, String title, String message,
                                    String positive, DialogInterface.OnClickListener positiveListener,
                                    String negative, DialogInterface.OnClickListener negativeListener) {
        // When this check fails, no builder is made and no listener will ever run. A caller that
        // depends on a button press, such as the restart in showLoginError, then gets no action at
        // all.
        if (!StringUtils.canShowDialog(context)) {
            return null;
        }
        // The positive button is always added. With a null listener, a press just dismisses the
        // dialog, as AlertDialog does after any button click.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener);
        // A null negative label is how single-button dialogs are requested, and the negative
        // listener is then ignored.
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // builder.show() both creates and displays the dialog, so the returned instance is already
        // on screen when the caller gets it.
        return builder.show();
    }

    /**
     * Shorthand for the resource-based error dialogs. The strings are resolved from the context,
     * the dialog can never be closed by Back or an outside touch, and OK is its only button. The
     * listener, or a plain dismiss when it is null, is therefore the only way out.
     */
    private static AlertDialog show(Context context, int title, int message, DialogInterface.OnClickListener listener) {
        return show(context, false, context.getString(title), context.getString(message),
                context.getString(R.string.ok), listener, null, null);
    }

    /* Plain messages */

    public static AlertDialog showMessageDialog(Context context, String title, String message, String button) {
        return show(context, false, title, message, button, null, null, null);
    }

    /**
     * Among the showMessageDialog overloads, this is the only one where the caller chooses the
     * cancelable flag; the others fix it to false.
     */
    public static AlertDialog showMessageDialog(Context context, boolean cancelable, String title, String message,
                                                String button) {
        return show(context, cancelable, title, message, button, null, null, null);
    }

    public static AlertDialog showMessageDialog(Context context, String title, String message, String button,
                                                DialogInterface.OnClickListener listener) {
        return show(context, false, title, message, button, listener, null, null);
    }

    /**
     * The button label defaults to the app's OK string, and with no listener the press only closes
     * the dialog.
     */
    public static AlertDialog showMessageDialog(Context context, String title, String message) {
        return show(context, false, title, message, context.getString(R.string.ok), null, null, null);
    }

    /**
     * showAlert, showAlertWithButton, showCloseDialog, showErrorWithMessage and the titled
     * showErrorDialog all forward their arguments unchanged to showMessageDialog, so they differ
     * only in name.
     */
    public static AlertDialog showAlert(Context context, String title, String message, String button,
                                        DialogInterface.OnClickListener listener) {
        return showMessageDialog(context, title, message, button, listener);
    }

    public static AlertDialog showAlert(Context context, String title, String message) {
        return showMessageDialog(context, title, message);
    }

    public static AlertDialog showAlertWithButton(Context context, String title, String message, String button,
                                                  DialogInterface.OnClickListener listener) {
        return showMessageDialog(context, title, message, button, listener);
    }

    public static AlertDialog showCloseDialog(Context context, String title, String message, String button,
                                              DialogInterface.OnClickListener listener) {
        return showMessageDialog(context, title, message, button, listener);
    }

    public static AlertDialog showErrorWithMessage(Context context, String title, String message) {
        return showMessageDialog(context, title, message);
    }

    public static AlertDialog showErrorDialog(Context context, String title, String message) {
        return showMessageDialog(context, title, message);
    }

    /** Two buttons: OK and cancel; only OK runs an action. */
    public static AlertDialog showOptionDialog(Context context, boolean cancelable, String title, String message,
                                               String button) {
        // The cancelable argument decides whether Back or an outside touch may also close this
        // two-button dialog.
        return show(context, cancelable, title, message, button, null,
                context.getString(R.string.cancel), null);
    }

    public static AlertDialog showConfirmDialog(Context context, DialogInterface.OnClickListener listener) {
        // Unlike the error dialogs, this one is untitled and cancelable. The listener runs only on
        // OK, while Cancel, Back or an outside touch just close it.
        return show(context, true, null, context.getString(R.string.confirm_message),
                context.getString(R.string.ok), listener, context.getString(R.string.cancel), null);
    }

    /** A server message with OK; the listener runs on OK. */
    public static AlertDialog showMessage(Context context, String message, DialogInterface.OnClickListener listener) {
        // With no title and cancelable false, the only way to close the dialog is the OK button.
        return show(context, false, null, message, context.getString(R.string.ok), listener, null, null);
    }

    /**
     * showMessage, showErrorMessage and the untitled showErrorDialog pass no listener, while
     * showAccountError and showLockedDialog pass theirs through. All five show the same untitled
     * OK dialog.
     */
    public static AlertDialog showMessage(Context context, String message) {
        return showMessage(context, message, null);
    }

    public static AlertDialog showErrorMessage(Context context, String message) {
        return showMessage(context, message, null);
    }

    public static AlertDialog showErrorDialog(Context context, String message) {
        return showMessage(context, message, null);
    }

    public static AlertDialog showAccountError(Context context, String message, DialogInterface.OnClickListener listener) {
        return showMessage(context, message, listener);
    }

    public static AlertDialog showLockedDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return showMessage(context, message, listener);
    }

    /* App version */

    /** The app must be updated: OK opens the app's store page. */
    public static AlertDialog showAppVersionError(final Context context) {
        // The dialog is non-cancelable and has only OK, so the user cannot leave it without being
        // sent towards the store. The dialog closes after the click whether or not a store app was
        // found.
        return show(context, R.string.app_version_error_title, R.string.app_version_error_message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(context);
                    }
                });
    }

    /**
     * This and the five methods below are aliases of showAppVersionError, with the same dialog and
     * the same store action.
     */
    public static AlertDialog showAppVersionErrorDialog(Context context) {
        return showAppVersionError(context);
    }

    public static AlertDialog showAppVersionDialog(Context context) {
        return showAppVersionError(context);
    }

    public static AlertDialog showVersionError(Context context) {
        return showAppVersionError(context);
    }

    public static AlertDialog showVersionErrorDialog(Context context) {
        return showAppVersionError(context);
    }

    public static AlertDialog showAppUpdateDialog(Context context) {
        return showAppVersionError(context);
    }

    public static AlertDialog showUpdateDialog(Context context) {
        return showAppVersionError(context);
    }

    /** A newer version exists: the user may update now or later. */
    public static AlertDialog showNewVersionDialog(final Context context) {
        // The dialog is cancelable and the Later button has no listener, so Back, an outside touch
        // or Later only close it. Only the Update button opens the store page.
        return show(context, true, context.getString(R.string.new_version_title),
                context.getString(R.string.new_version_message), context.getString(R.string.update),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(context);
                    }
                }, context.getString(R.string.later), null);
    }

    private static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets startActivity succeed even when the context is not an Activity, which
        // Android would otherwise reject.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: the dialog just closes.
        }
    }

    /* Login session */

    /**
     * The login session ended (timeOut: the server reset it): OK goes back to the start of the app
     * to log in again.
     */
    public static AlertDialog showLoginError(final Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        // timeOut chooses the message: true shows login_timeout_message and false shows
        // login_error_message, under the same title. The shared show overload makes the dialog
        // non-cancelable, so pressing OK and restarting is the only way out.
        return show(context, R.string.login_error_title,
                timeOut ? R.string.login_timeout_message : R.string.login_error_message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restartApp(context);
                    }
                });
    }

    /**
     * This overload and those below, up to showMessageDialog with a code, forward their arguments
     * to showLoginError unchanged, so each one restarts the app on OK.
     */
    public static AlertDialog showErrorDialog(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showLoginErrorDialog(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showLoginDialog(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showLoginSessionError(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showErrorMessage(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showError(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showSessionError(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showReLoginDialog(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showApiError(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showApiErrorDialog(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showMessageDialog(Context context, ApiErrorInfo.ApiErrorCode code, boolean timeOut) {
        return showLoginError(context, code, timeOut);
    }

    public static AlertDialog showSessionTimeoutDialog(Context context) {
        // timeOut is fixed to true, so this dialog always shows the timeout wording.
        return showLoginError(context, ApiErrorInfo.ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION, true);
    }

    public static AlertDialog showTimeoutDialog(Context context) {
        return showSessionTimeoutDialog(context);
    }

    /** Back to the splash screen in a new task, which logs in again. */
    private static void restartApp(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TASK removes every activity of the current task before the splash screen starts,
        // so Back cannot return to screens of the ended session. Android honours CLEAR_TASK only
        // together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The calling activity is finished as well; with a context that is not an Activity, there
        // is nothing to finish.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /* Service closed */

    public static AlertDialog showApiClosed(Context context) {
        // Passes no listener, so OK only closes the dialog and the calling screen decides what
        // happens next.
        return show(context, R.string.error_maintenance, R.string.not_use_myj_app_maintenance, null);
    }

    /**
     * This and the aliases below, except the titled showServiceStopDialog overload, show this same
     * maintenance dialog.
     */
    public static AlertDialog showApiClose(Context context) {
        return showApiClosed(context);
    }

    public static AlertDialog showApiCloseDialog(Context context) {
        return showApiClosed(context);
    }

    public static AlertDialog showApiClosedDialog(Context context) {
        return showApiClosed(context);
    }

    public static AlertDialog showClosedDialog(Context context) {
        return showApiClosed(context);
    }

    public static AlertDialog showMaintenanceDialog(Context context) {
        return showApiClosed(context);
    }

    public static AlertDialog showServiceStopDialog(Context context) {
        return showApiClosed(context);
    }

    /**
     * Despite sharing a name with the maintenance alias, this overload shows the caller's title
     * and message rather than the maintenance strings.
     */
    public static AlertDialog showServiceStopDialog(Context context, String title, String message) {
        return showMessageDialog(context, title, message);
    }

    public static AlertDialog showNotUseDialog(Context context) {
        return showApiClosed(context);
    }

    public static AlertDialog showNotAvailableDialog(Context context) {
        // Shows not_use_myj_app, without the maintenance wording, under the generic has_error
        // title.
        return show(context, R.string.has_error, R.string.not_use_myj_app, null);
    }

    public static AlertDialog showUnavailable(Context context) {
        return showNotAvailableDialog(context);
    }

    public static AlertDialog showUnavailableDialog(Context context, DialogInterface.OnClickListener listener) {
        // Shows the same strings as showNotAvailableDialog, but runs the listener on OK.
        return show(context, R.string.has_error, R.string.not_use_myj_app, listener);
    }

    /* Communication */

    public static AlertDialog showNetworkError(Context context, DialogInterface.OnClickListener listener) {
        // The dialog is OK-only and not cancelable, so the listener is the caller's only hook once
        // the user has read the message.
        return show(context, R.string.network_error_title, R.string.network_error_message, listener);
    }

    /**
     * Every network alias below passes a null listener, except the showNetworkErrorDialog overload
     * that takes a listener and passes it through.
     */
    public static AlertDialog showNetworkError(Context context) {
        return showNetworkError(context, null);
    }

    public static AlertDialog showNetworkErrorDialog(Context context) {
        return showNetworkError(context, null);
    }

    public static AlertDialog showNetworkErrorDialog(Context context, DialogInterface.OnClickListener listener) {
        return showNetworkError(context, listener);
    }

    public static AlertDialog showNetworkDialog(Context context) {
        return showNetworkError(context, null);
    }

    public static AlertDialog showNetworkErrorLaterDialog(Context context) {
        return showNetworkError(context, null);
    }

    public static AlertDialog showCommunicationError(Context context) {
        return showNetworkError(context, null);
    }

    public static AlertDialog showCommunicationErrorDialog(Context context) {
        return showNetworkError(context, null);
    }

    public static AlertDialog showConnectionError(Context context) {
        return showNetworkError(context, null);
    }

    /** Communication failed: retry or close. */
    public static AlertDialog showRetryDialog(Context context, DialogInterface.OnClickListener retry,
                                              DialogInterface.OnClickListener cancel) {
        // Uses the same network title and message as showNetworkError, with two buttons: Retry
        // runs retry and Close runs cancel. The dialog is not cancelable, so the user must press
        // one of them.
        return show(context, false, context.getString(R.string.network_error_title),
                context.getString(R.string.network_error_message), context.getString(R.string.retry), retry,
                context.getString(R.string.close), cancel);
    }

    /**
     * With cancel null, Close only dismisses. The no-listener overload also leaves retry null, so
     * its Retry button only dismisses too.
     */
    public static AlertDialog showRetryDialog(Context context, DialogInterface.OnClickListener retry) {
        return showRetryDialog(context, retry, null);
    }

    public static AlertDialog showRetryDialog(Context context) {
        return showRetryDialog(context, null, null);
    }

    /**
     * The one-listener retry form, under another name.
     */
    public static AlertDialog showReloadDialog(Context context, DialogInterface.OnClickListener retry) {
        return showRetryDialog(context, retry, null);
    }

    /* Other errors */

    public static AlertDialog showSystemError(Context context) {
        // The generic fallback: has_error title, system_error_message, and an OK that only
        // dismisses. showErrorInfoDialog also falls back to it when its argument is null.
        return show(context, R.string.has_error, R.string.system_error_message, null);
    }

    /**
     * Every alias down to showNoticeDialog forwards here. The exception is the showUnknownError
     * overload with a listener, which shows the same strings but runs the listener on OK.
     */
    public static AlertDialog showSystemErrorDialog(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showServerErrorDialog(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showGeneralError(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showGenericError(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showDefaultError(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showDefaultErrorDialog(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showErrorDialog(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showOtherErrorDialog(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showUnexpectedError(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showUnknownError(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showUnknownError(Context context, DialogInterface.OnClickListener listener) {
        return show(context, R.string.has_error, R.string.system_error_message, listener);
    }

    public static AlertDialog showUnknownErrorDialog(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showAlertDialog(Context context) {
        return showSystemError(context);
    }

    public static AlertDialog showNoticeDialog(Context context) {
        return showSystemError(context);
    }

    /** A business error: the server's message and the inquiry number to quote. */
    public static AlertDialog showErrorInfoDialog(Context context, ErrorInfo errorInfo) {
        // A null errorInfo cannot supply a message, so the generic system error is shown instead.
        if (errorInfo == null) {
            return showSystemError(context);
        }
        String message = errorInfo.errorMessage;
        // The inquiry line is added on a new line only when inquiryNo is non-empty. For example,
        // errorMessage "Card expired" with inquiryNo "12345" becomes "Card expired", a newline,
        // then inquiry_no_format filled with "12345". Otherwise the server text is shown alone.
        if (StringUtils.isNotEmpty(errorInfo.inquiryNo)) {
            message = message + "\n" + context.getString(R.string.inquiry_no_format, errorInfo.inquiryNo);
        }
        // Built directly rather than through the resource overload, because the message is a
        // runtime string and not a resource id.
        return show(context, false, context.getString(R.string.has_error), message,
                context.getString(R.string.ok), null, null, null);
    }

    /**
     * This and the next three methods are aliases of showErrorInfoDialog.
     */
    public static AlertDialog showErrorDialog(Context context, ErrorInfo errorInfo) {
        return showErrorInfoDialog(context, errorInfo);
    }

    public static AlertDialog showErrorInfo(Context context, ErrorInfo errorInfo) {
        return showErrorInfoDialog(context, errorInfo);
    }

    public static AlertDialog showErrorDescription(Context context, ErrorInfo errorInfo) {
        return showErrorInfoDialog(context, errorInfo);
    }

    public static AlertDialog showBusinessErrorDialog(Context context, ErrorInfo errorInfo) {
        return showErrorInfoDialog(context, errorInfo);
    }

    /** An error of the code payment API: its message. */
    public static AlertDialog showErrorDialog(Context context, ApiError error) {
        // A null error falls back to the system error text, but unlike showSystemError it shows no
        // title. Otherwise error.message is shown as it is.
        return showMessage(context, error == null ? context.getString(R.string.system_error_message) : error.message);
    }

    /** The loading dialog, shown. */
    public static LoadingDialog showLoading(Context context) {
        // The helper keeps no reference to the loading dialog, so the caller must hold the
        // returned object to dismiss it. Unlike the AlertDialogs, it is shown without the
        // canShowDialog check.
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }
}
