/*
 * Builds the result screen's presenter as an anonymous class over the given view and repository.
 * initGooglePay asks Google Pay for the status of the view's token and, when it is not yet the
 * selected card, logs that and requests its selection; the answer reaches the activity under
 * REQUEST_SELECT_TOKEN. goToGooglePay launches the Google Pay app or shows APP_NOT_LAUNCHABLE, and
 * showQuestions opens the FAQ page.
 */
package jp.co.jaldevik.my.view.activity.google_pay.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tapandpay.TapAndPay;

import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayContract;
import jp.co.jaldevik.my.view.activity.google_pay.contract.GooglePayResultContract;
import jp.co.jaldevik.my.view.activity.google_pay.repository.GooglePayRepository;

/**
 * Gives the result screen its presenter.
 */
public final class GooglePayPresenterFactory {
    /** onActivityResult request code of the default-card request (read by GooglePayResultActivity). */
    public static final int REQUEST_SELECT_TOKEN = 11;
    /** Token service provider of the card (JCB). */
    public static final int TOKEN_SERVICE_PROVIDER = 13;

    private GooglePayPresenterFactory() {
    }

    public static GooglePayResultContract.GooglePayResultPresenter create(
            final GooglePayResultContract.GooglePayResultView view, final GooglePayRepository repository) {
        return new GooglePayResultContract.GooglePayResultPresenter() {
            @Override
            public void initGooglePay(final TapAndPay tapAndPay, final GoogleApiClient client) {
                final String tokenId = view.getTokenId();
                // requestSelectToken needs an Activity, so the view must itself be the activity;
                // with no token id or no activity, nothing is asked.
                if (tokenId == null || !(view instanceof Activity)) {
                    return;
                }
                tapAndPay.getTokenStatus(client, TOKEN_SERVICE_PROVIDER, tokenId)
                        .setResultCallback(new ResultCallback<TapAndPay.GetTokenStatusResult>() {
                            @Override
                            public void onResult(TapAndPay.GetTokenStatusResult result) {
                                // A failed query, a missing status or a token that is already
                                // selected ends here, with no request and no error shown.
                                if (result.getStatus().isSuccess() && result.getTokenStatus() != null
                                        && !result.getTokenStatus().isSelected()) {
                                    view.logMainCardSetting();
                                    tapAndPay.requestSelectToken(client, (Activity) view, tokenId,
                                            TOKEN_SERVICE_PROVIDER, REQUEST_SELECT_TOKEN);
                                }
                            }
                        });
            }

            @Override
            public void goToGooglePay(Context context) {
                Intent intent = repository.getGooglePayIntent(context);
                if (intent == null) {
                    view.showErrorMessage(GooglePayContract.GooglePayError.APP_NOT_LAUNCHABLE);
                } else {
                    // Same launch as the default-card screen: NEW_TASK is added before the view
                    // starts the intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.startActivitySafely(intent);
                }
            }

            @Override
            public void showQuestions() {
                view.showWebPage(WebPages.WebPageType.GOOGLE_PAY_FAQ);
            }
        };
    }
}
