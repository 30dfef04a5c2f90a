/*
 * Builds the default-card screen's presenter as an anonymous class that keeps the given view and
 * repository. openGooglePay asks the repository for the Google Pay launch intent and either
 * launches it or reports the app as not launchable.
 */
package jp.co.jaldevik.my.view.activity.google_pay.injection;

import android.content.Context;
import android.content.Intent;

import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GpayContract;
import jp.co.jaldevik.my.view.activity.google_pay.repository.GooglePayRepository;

/**
 * Gives the default-card screen its presenter.
 */
public final class GpayInjector {
    private GpayInjector() {
    }

    public static GpayContract.GpayPresenter providePresenter(final GpayContract.GpayView view,
                                                              final GooglePayRepository repository) {
        return new GpayContract.GpayPresenter() {
            @Override
            public void openGooglePay(Context context) {
                Intent intent = repository.getGooglePayIntent(context);
                if (intent == null) {
                    view.showError(GooglePayContract.GooglePayError.APP_NOT_LAUNCHABLE);
                } else {
                    // NEW_TASK makes Google Pay open in its own task rather than on this app's
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.launchIntent(intent);
                }
            }
        };
    }
}
