/*
 * Screens call these static helpers to open pages and links, move to the login, splash or top
 * screen, dismiss a loading dialog, and turn a login answer's error code into a dialog. The one
 * piece of shared state is a weak reference to the activity last passed to attach. Many public
 * methods forward unchanged to dismiss, openWebPage or openUrl, so a change to one of those
 * reaches all its aliases.
 */
package jp.co.jaldevik.my.view.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;

import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.login.LoginActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * Where the screens go for web pages, outside links, the login and top screens, and the loading
 * dialog that covers a request.
 */
public class InquiryNavigator {
    /**
     * Held weakly so a destroyed activity can still be collected. It starts empty, so
     * getCurrentActivity returns null until attach runs and again after collection.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private InquiryNavigator() {
    }

    /** Remembers the activity that was created last. */
    public static void attach(Activity activity) {
        // Each call replaces the reference, and nothing here clears it when the activity ends. The
        // result may be an activity that has already finished.
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /* Loading dialog */

    public static void dismiss(LoadingDialog dialog) {
        // Null and already-hidden dialogs are skipped, so a second call or a call without a dialog
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissLoading(LoadingDialog dialog) {
        dismiss(dialog);
    }

    public static void dismissLoadingDialog(LoadingDialog dialog) {
        dismiss(dialog);
    }

    public static void closeLoading(LoadingDialog dialog) {
        dismiss(dialog);
    }

    public static void closeLoadingDialog(LoadingDialog dialog) {
        dismiss(dialog);
    }

    public static void cancelLoading(LoadingDialog dialog) {
        dismiss(dialog);
    }

    public static void release(LoadingDialog dialog) {
        dismiss(dialog);
    }

    /* Member site pages, in the app's web view */

    public static void openWebPage(Activity activity, WebPages.WebPageType type) {
        // Same launch and transition as the URL overload below; only the page argument differs.
        activity.startActivity(CustomWebViewActivity.createIntent(activity, false, type));
        ActivityStack.getInstance().applyTransition(activity);
    }

    public static void navigate(Activity activity, WebPages.WebPageType type) {
        openWebPage(activity, type);
    }

    public static void navigateTo(Activity activity, WebPages.WebPageType type) {
        openWebPage(activity, type);
    }

    public static void open(Activity activity, WebPages.WebPageType type) {
        openWebPage(activity, type);
    }

    public static void showWebPage(Activity activity, WebPages.WebPageType type) {
        openWebPage(activity, type);
    }

    public static void openWebPage(Activity activity, String url) {
        activity.startActivity(CustomWebViewActivity.createIntent(activity, false, url));
        ActivityStack.getInstance().applyTransition(activity);
    }

    /* Other links, in the browser or the app that handles them */

    public static void openUrl(Activity activity, String url) {
        // Uri.parse does not check the string. If no installed app can open the link,
        // ActivityNotFoundException is turned into the system error dialog.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogHelper.showSystemError(activity);
        }
    }

    public static void open(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void openExternal(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void openExternalBrowser(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void showMessage(Activity activity, String message) {
        DialogHelper.showMessage(activity, message);
    }

    /* Login and top */

    /** Back to the login screen, dropping the screens of the session. */
    public static void backToLogin(Activity activity) {
        Intent intent = LoginActivity.createIntent(activity);
        // NEW_TASK with CLEAR_TASK removes every activity of the task before login starts, so back
        // cannot return to a screen of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void navigateToLoginHome(Activity activity) {
        backToLogin(activity);
    }

    /** Back to the start of the app. */
    public static void navigateToTop(Activity activity) {
        Intent intent = SplashActivity.createIntent(activity);
        // Same flags as backToLogin, but the app restarts from the splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the top screen of a logged-in member. */
    public static void navigateToHome(Activity activity) {
        // No flags here. Only the calling activity is finished, and screens below it stay in the
        // task.
        activity.startActivity(TopRootActivity.createIntent(activity));
        activity.finish();
    }

    /**
     * A login answer with a session error: the dialog is dismissed and the login error shown;
     * true when it was such an error.
     */
    public static boolean handleLoginError(AccountInfo response, LoadingDialog dialog, Activity activity) {
        // A null response, or one without an error, returns false without touching the dialog,
        // leaving it to the caller's success path.
        if (response == null || !response.hasError()) {
            return false;
        }
        // For every error code the dialog is dismissed before the matching error dialog is shown.
        dismiss(dialog);
        switch (response.error.getErrorCode()) {
            case APP_VERSION_ERROR:
                DialogHelper.showAppVersionError(activity);
                return true;
            case API_CLOSE:
                // A closed service shows a dialog here, whereas PointBaseFragment builds its
                // not-available page instead.
                DialogHelper.showApiClosed(activity);
                return true;
            case NONE_LOGIN_SESSION:
                DialogHelper.showLoginError(activity, response.error.getErrorCode(), false);
                return true;
            // Same dialog as NONE_LOGIN_SESSION, with the flag true only for this code.
            case LOGIN_SYSTEM_INITIALIZATION:
                DialogHelper.showLoginError(activity, response.error.getErrorCode(), true);
                return true;
            default:
                DialogHelper.showSystemError(activity);
                return true;
        }
    }
}
