// Stand-in for the Google Pay TapAndPay client (play-services-tapandpay, private SDK, legacy
// GoogleApiClient API). The stand-in device has no Google Pay wallet: every token inquiry answers
// TAP_AND_PAY_NO_ACTIVE_WALLET, and push tokenizing / token selection open nothing.
package com.google.android.gms.tapandpay;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

/** Google Pay's card tokens on this device. */
public interface TapAndPay {
    Api<Void> TAP_AND_PAY_API = new Api<>("TapAndPay.API");
    TapAndPay TapAndPay = new NoWallet();

    int TOKEN_STATE_UNTOKENIZED = 1;
    int TOKEN_STATE_PENDING = 2;
    int TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION = 3;
    int TOKEN_STATE_SUSPENDED = 4;
    int TOKEN_STATE_ACTIVE = 5;
    int TOKEN_STATE_FELICA_PENDING_PROVISIONING = 6;

    /** Told when the tokens or the wallet change. */
    interface DataChangedListener {
        void onDataChanged();
    }

    /** Answer of getActiveWalletId. */
    interface GetActiveWalletIdResult extends Result {
        String getActiveWalletId();
    }

    /** Answer of getTokenStatus. */
    interface GetTokenStatusResult extends Result {
        TokenStatus getTokenStatus();
    }

    void registerDataChangedListener(GoogleApiClient client, DataChangedListener listener);

    PendingResult<GetActiveWalletIdResult> getActiveWalletId(GoogleApiClient client);

    PendingResult<GetTokenStatusResult> getTokenStatus(GoogleApiClient client, int tokenServiceProvider, String issuerTokenId);

    /** Opens Google Pay to add the card; the answer comes to the activity's onActivityResult. */
    void pushTokenize(GoogleApiClient client, Activity activity, PushTokenizeRequest request, int requestCode);

    /** Opens Google Pay to make the token the default card; the answer comes to onActivityResult. */
    void requestSelectToken(GoogleApiClient client, Activity activity, String issuerTokenId, int tokenServiceProvider,
                            int requestCode);

    /** The device without a wallet. */
    final class NoWallet implements TapAndPay {
        /**
         * The listener is dropped and never told, unlike Google Pay's client, which calls it when
         * the tokens or the wallet change.
         */
        @Override
        public void registerDataChangedListener(GoogleApiClient client, DataChangedListener listener) {
        }

        @Override
        public PendingResult<GetActiveWalletIdResult> getActiveWalletId(GoogleApiClient client) {
            return new PendingResult<GetActiveWalletIdResult>() {
                @Override
                public void setResultCallback(ResultCallback<? super GetActiveWalletIdResult> callback) {
                    // The callback runs right away, inside setResultCallback, and the same holds
                    // for getTokenStatus below; Play services delivers results later, on the main
                    // thread.
                    callback.onResult(new GetActiveWalletIdResult() {
                        @Override
                        public String getActiveWalletId() {
                            return null;
                        }

                        @Override
                        public Status getStatus() {
                            return new Status(TapAndPayStatusCodes.TAP_AND_PAY_NO_ACTIVE_WALLET);
                        }
                    });
                }
            };
        }

        @Override
        public PendingResult<GetTokenStatusResult> getTokenStatus(GoogleApiClient client, int tokenServiceProvider,
                                                                  String issuerTokenId) {
            return new PendingResult<GetTokenStatusResult>() {
                @Override
                public void setResultCallback(ResultCallback<? super GetTokenStatusResult> callback) {
                    callback.onResult(new GetTokenStatusResult() {
                        @Override
                        public TokenStatus getTokenStatus() {
                            return null;
                        }

                        @Override
                        public Status getStatus() {
                            return new Status(TapAndPayStatusCodes.TAP_AND_PAY_NO_ACTIVE_WALLET);
                        }
                    });
                }
            };
        }

        @Override
        public void pushTokenize(GoogleApiClient client, Activity activity, PushTokenizeRequest request, int requestCode) {
        }

        @Override
        public void requestSelectToken(GoogleApiClient client, Activity activity, String issuerTokenId,
                                       int tokenServiceProvider, int requestCode) {
        }
    }
}
