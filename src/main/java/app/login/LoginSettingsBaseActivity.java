/*
 * Injects the login settings menu activity once its context becomes available. It casts the
 * generated component to the injector interface and passes itself down-cast to the menu activity.
 * A public flag keeps the injection to a single run.
 */
package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.jaldevik.my.ui.settings.login.menu.LoginSettingsMenuActivity;

import app.ui2.NetworkErrorActivity;

/**
 * Base of the login settings menu activity; injects it once its context is available.
 */
public abstract class LoginSettingsBaseActivity extends NetworkErrorActivity {
    public boolean injected = false;

    public LoginSettingsBaseActivity() {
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
            // The flag is set before the call, so a repeated injectIfNeeded does nothing more.
            injected = true;
            ((ActivityInjector) generatedComponent()).injectLoginSettingsMenuActivity((LoginSettingsMenuActivity) this);
        }
    }
}
