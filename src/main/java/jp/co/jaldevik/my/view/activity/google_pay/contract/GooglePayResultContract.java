/*
 * Contract of the screen shown after adding the card to Google Pay. The view launches intents,
 * pages and messages and supplies the new token id. The presenter asks Google Pay to make that
 * token the default card, opens the Google Pay app, or shows the FAQ page.
 */
package jp.co.jaldevik.my.view.activity.google_pay.contract;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tapandpay.TapAndPay;

import jp.co.jaldevik.my.common.WebPages;

/**
 * Result screen of adding the card to Google Pay (GooglePayResultActivity).
 */
public final class GooglePayResultContract {
    private GooglePayResultContract() {
    }

    /**
     * startActivitySafely receives the Google Pay intent with FLAG_ACTIVITY_NEW_TASK already
     * added.
     */
    public interface GooglePayResultView {
        void startActivitySafely(Intent intent);

        void showWebPage(WebPages.WebPageType pageType);

        void showMessage(String message);

        void showErrorMessage(GooglePayContract.GooglePayError error);

        /** Token id of the added card. */
        String getTokenId();

        /** The member is asked to make the added card Google Pay's default card. */
        void logMainCardSetting();
    }

    public interface GooglePayResultPresenter {
        /** After a success: asks Google Pay to make the new token the default card unless it is. */
        void initGooglePay(TapAndPay tapAndPay, GoogleApiClient client);

        void goToGooglePay(Context context);

        void showQuestions();
    }
}
