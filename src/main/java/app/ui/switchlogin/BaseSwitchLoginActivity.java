/*
 * Injects the switch login activity's dependencies once, as soon as its context becomes available.
 * The component from generatedComponent must implement ActivityInjector, and the runtime object
 * must be a SwitchLoginActivity, or a cast throws ClassCastException.
 */
package app.ui.switchlogin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.jaldevik.my.ui.login.switchlogin.SwitchLoginActivity;

import app.ui2.NetworkErrorActivity;

/**
 * Base of the switch login activity; injects it once its context is available.
 */
public abstract class BaseSwitchLoginActivity extends NetworkErrorActivity {
    /**
     * Guards against a second injection when injectIfNeeded runs again.
     */
    public boolean injected = false;

    public BaseSwitchLoginActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the inject call, so a call to injectIfNeeded made during
            // injection returns at once.
            injected = true;
            ((ActivityInjector) generatedComponent()).injectSwitchLoginActivity((SwitchLoginActivity) this);
        }
    }
}
