/*
 * Declares the contract between the Google Pay screen and its presenter: the view modes the screen
 * can take for the card's token, the errors it can show, and the two interfaces that connect them.
 * The presenter reads the card and its token state and calls back into the view to switch loading,
 * content and mode. The view forwards the member's taps to the presenter. The class itself only
 * groups these types and cannot be instantiated.
 */
package jp.co.jaldevik.my.view.activity.google_pay.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tapandpay.TapAndPay;

import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.WebPages;

/**
 * Google Pay screen (GooglePayActivity): shows how far the member's card is in Google Pay and adds
 * it there.
 */
public final class GooglePayContract {
    private GooglePayContract() {
    }

    /** What the screen shows for the state of the card's token. */
    public enum GooglePayViewMode {
        /** Not in Google Pay yet (or no wallet): the add button. */
        NORMAL,
        /** In Google Pay, not the default card. */
        ACTIVE,
        /** In Google Pay as the default card. */
        ACTIVE_MAIN,
        /** Google Pay waits for the member's identity verification. */
        IDENTITY_VERIFICATION,
        /** The token was suspended: the member calls the desk or adds the card again. */
        INVALID
    }

    /** Errors the Google Pay screens show. */
    public enum GooglePayError {
        /**
         * APP_NOT_LAUNCHABLE is used when no Google Pay launch intent is found; the server-related
         * values are chosen from the card answer by GooglePayPresenterImpl.toError.
         */
        APP_NOT_LAUNCHABLE,
        API_CLOSE,
        APP_VERSION,
        BUSINESS_ERROR,
        NONE_LOGIN_SESSION,
        LOGIN_INITIALIZATION,
        OTHER_ERROR,
        /**
         * Used when the Google Pay token query fails with a status not treated as "not added", or
         * returns a state that maps to no view mode.
         */
        GET_TOKEN_STATE_ERROR,
        NETWORK_ERROR,
        SERVICE_UNAVAILABLE,
        /** Connection failure after the member agreed to send the card: shown, no retry. */
        NETWORK_ERROR_SHOW_AFTER
    }

    /**
     * Presenter calls on the screen: showLoading and hideLoading pair with hideContent and
     * showContent while the state is read, and the loading-dialog pair wraps the card read before
     * a push.
     */
    public interface GooglePayView {
        void startExternalIntent(Intent intent);

        void showError(GooglePayError errorType, ErrorInfo errorInfo);

        void showServerMessage(WebPages.WebPageType webPageType);

        void showMessage(String message);

        void setViewMode(GooglePayViewMode viewMode);

        void showPersonalInfoAgreement();

        void showLoading();

        void hideLoading();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showContent();

        void hideContent();

        /** Sends the screen access of the state now shown. */
        void retryAfterDataChange();

        /** Last four digits of the card, kept for the result screen. */
        void setRestoredCardKey(String restoredCardKey);
    }

    public interface GooglePayPresenter {
        /** Reads the card from the server and its token state from Google Pay, then sets the view mode. */
        void getTokenState(GoogleApiClient client, TapAndPay tapAndPay, int tokenServiceProvider);

        /** Starts adding the card: the member first agrees to send the card information. */
        void addToGooglePay(Activity activity, GooglePayViewMode viewMode);

        /** Hands the card to Google Pay; the answer comes to the activity's onActivityResult(requestCode). */
        void pushTokenize(GoogleApiClient client, TapAndPay tapAndPay, Activity activity, int tokenServiceProvider,
                          String displayName, int requestCode);

        void openGooglePayApp(Context context);

        void openFaq();

        void openDetail();
    }
}
