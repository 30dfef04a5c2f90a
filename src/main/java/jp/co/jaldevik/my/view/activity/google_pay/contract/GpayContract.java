/*
 * Contract of the default-card screen: its presenter only opens the Google Pay app, and the view
 * either launches the intent or shows an error.
 */
package jp.co.jaldevik.my.view.activity.google_pay.contract;

import android.content.Context;
import android.content.Intent;

/**
 * Screen after the card became Google Pay's default card (GpayMainCardActivity).
 */
public final class GpayContract {
    private GpayContract() {
    }

    public interface GpayView {
        void launchIntent(Intent intent);

        void showMessage(String message);

        void showError(GooglePayContract.GooglePayError error);
    }

    public interface GpayPresenter {
        void openGooglePay(Context context);
    }
}
