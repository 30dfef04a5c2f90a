/*
 * Base for the Google Pay start-setting screen. Its constructor registers a
 * GooglePayInjectListener, whose context callback runs injectIfNeeded. That method flips injected
 * and then passes itself to the component's injectGooglePayStartSetting, so injection happens only
 * once.
 */
package app.googlepay2;

import jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.GooglePayStartSettingActivity;

import app.ui2.NetworkErrorActivity;

public abstract class GooglePayStartSettingActivityBase extends NetworkErrorActivity {

    public boolean injected = false;

    public GooglePayStartSettingActivityBase() {
        addOnContextAvailableListener(new GooglePayInjectListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((GooglePayStartSettingInjector) generatedComponent()).injectGooglePayStartSetting((GooglePayStartSettingActivity) this);
        }
    }
}
