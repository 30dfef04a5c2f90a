/*
 * Static helpers: show and showDialogScreen both forward to InquiryNavigator.openWebPage, and
 * release stops a requester when one is given.
 */
package jp.co.jaldevik.my.helper.presenter;

import android.app.Activity;

import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;

/**
 * Opens the member web page of a dialog-like screen (an inquiry form, a maintenance notice) in
 * the app's web view, and drops the requests of a screen that goes.
 */
public class PresenterCleaner {

    private PresenterCleaner() {
    }

    public static void show(Activity activity, WebPages.WebPageType type) {
        InquiryNavigator.openWebPage(activity, type);
    }

    public static void showDialogScreen(Activity activity, WebPages.WebPageType type) {
        // Same as show; both names open the page the same way.
        show(activity, type);
    }

    /** Drops the requests of a screen that goes. */
    public static void release(AccountLinkReleaseRequester requester) {
        // A null requester is ignored, so callers may release a screen that never made one.
        if (requester != null) {
            requester.stop();
        }
    }
}
