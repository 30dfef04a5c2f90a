package app.ui.pay;

import jp.co.jaldevik.my.ui.googlepay.gpayresult.GooglePayResultActivity;

import app.ui2.NetworkErrorActivity;

public abstract class GooglePayResultActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public GooglePayResultActivityBase() {
        addOnContextAvailableListener(new GooglePayResultContextListener(this));
    }

    @Override
    public void inject() {
        // The flag is set before the call, so the component hook runs at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((GooglePayResultCallback) j()).onGooglePayResult((GooglePayResultActivity) this);
        }

    }
}
