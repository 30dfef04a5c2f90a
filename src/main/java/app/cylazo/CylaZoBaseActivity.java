/*
 * Registers a listener in its constructor that calls injectIfNeeded once the context is available.
 * injectIfNeeded casts the generated component to ActivityInjector and passes itself as a
 * SelectOtherLoginMethodActivity, so a subclass that is not that activity fails the cast.
 */
package app.cylazo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.jaldevik.my.ui.settings.login.menu.easy.SelectOtherLoginMethodActivity;

import app.ui2.NetworkErrorActivity;

/**
 * Base of the other login method selection activity; injects it once its context is available.
 */
public abstract class CylaZoBaseActivity extends NetworkErrorActivity {
    public boolean injected = false;

    public CylaZoBaseActivity() {
        // Context listeners are dispatched while the activity is being created, so the fields are
        // set by the time the activity's onCreate returns from its super call.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public void injectIfNeeded() {
        // The flag is set before the call, and it turns any repeated call into a no-op.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectSelectOtherLoginMethodActivity((SelectOtherLoginMethodActivity) this);
        }
    }
}
