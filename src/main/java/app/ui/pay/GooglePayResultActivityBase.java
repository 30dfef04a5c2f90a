/*
 * Base activity that registers a GooglePayResultContextListener when constructed; the first
 * injectIfNeeded call casts generatedComponent() to GooglePayResultCallback and passes this
 * activity as a GooglePayResultActivity.
 */
package app.ui.pay;

import jp.co.jaldevik.my.ui.googlepay.gpayresult.GooglePayResultActivity;

import app.ui2.NetworkErrorActivity;

public abstract class GooglePayResultActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public GooglePayResultActivityBase() {
        addOnContextAvailableListener(new GooglePayResultContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!this.injected) {
            // Set before the call, so the handoff runs at most once per activity.
            this.injected = true;
            ((GooglePayResultCallback) generatedComponent()).onGooglePayResult((GooglePayResultActivity) this);
        }

    }
}
