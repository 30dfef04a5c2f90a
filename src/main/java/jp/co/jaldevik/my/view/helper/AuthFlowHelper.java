/*
 * Decides and starts the screen after login from two stored flags: terms accepted and tutorial
 * shown. nextIntent only returns the single next target, while start dismisses the loading dialog,
 * launches the screens and finishes the calling activity. The other public methods all forward to
 * start unchanged.
 */
package jp.co.jaldevik.my.view.helper;

import android.app.Activity;
import android.content.Intent;

import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.view.activity.before_top.TermsAgreementActivity;
import jp.co.jaldevik.my.view.activity.before_top.TutorialActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;

/**
 * What follows a completed login: the terms agreement when it is still open, then the tutorial
 * when it was never shown, then the top screen. The login screen is finished.
 */
public class AuthFlowHelper {

    private AuthFlowHelper() {
    }

    /** The screen a logged-in member goes to next. */
    public static Intent nextIntent(Activity activity) {
        // Terms come first, and the tutorial flag is not read until the terms are accepted.
        if (!LoginPreferences.isTermsAccepted(activity)) {
            return TermsAgreementActivity.createIntent(activity);
        }
        return afterTermsIntent(activity);
    }

    /**
     * The tutorial is chosen while its shown flag is unset, and the top screen is chosen after
     * that.
     */
    private static Intent afterTermsIntent(Activity activity) {
        if (!LoginPreferences.isTutorialShown(activity)) {
            return TutorialActivity.createIntent(activity);
        }
        return TopRootActivity.createIntent(activity);
    }

    public static void start(Activity activity, LoadingDialog dialog) {
        // The dialog is dismissed before any launch, so it is not left attached to the activity
        // finished below.
        InquiryNavigator.dismiss(dialog);
        if (LoginPreferences.isTermsAccepted(activity)) {
            activity.startActivity(afterTermsIntent(activity));
        } else {
            // The terms screen hands its answer back only as a result: the screen after it waits under it.
            activity.startActivities(new Intent[]{afterTermsIntent(activity), TermsAgreementActivity.createIntent(activity)});
        }
        // Finishing the caller keeps back navigation from returning to it from the next screen.
        activity.finish();
    }

    public static void proceed(Activity activity, LoadingDialog dialog) {
        start(activity, dialog);
    }

    public static void proceedAfterLogin(Activity activity, LoadingDialog dialog) {
        start(activity, dialog);
    }

    public static void proceedToLogin(Activity activity, LoadingDialog dialog) {
        start(activity, dialog);
    }

    public static void startAuthFlow(Activity activity, LoadingDialog dialog) {
        start(activity, dialog);
    }
}
