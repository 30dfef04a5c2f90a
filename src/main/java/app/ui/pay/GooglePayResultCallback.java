/*
 * Receives the GooglePayResultActivity that GooglePayResultActivityBase.injectIfNeeded hands over
 * on its first run.
 */
package app.ui.pay;

import jp.co.jaldevik.my.ui.googlepay.gpayresult.GooglePayResultActivity;

public interface GooglePayResultCallback {
    void onGooglePayResult(GooglePayResultActivity activity);
}
