/*
 * Base activity that runs injection exactly once, starting when the activity's context becomes
 * available.
 */
package autologin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.jaldevik.my.ui.login.auto.AutoLoginActivity;

import app.ui2.NetworkErrorActivity;

/**
 * Base of the auto login activity; injects it once its context is available.
 */
public abstract class BaseLoginActivity extends NetworkErrorActivity {
    /**
     * Set once and never cleared, so injection runs at most once for each activity instance.
     */
    public boolean injected = false;

    public BaseLoginActivity() {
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
            // The flag is set before injecting. The casts require generatedComponent() to be an
            // ActivityInjector and this object to be an AutoLoginActivity; otherwise a
            // ClassCastException is thrown.
            injected = true;
            ((ActivityInjector) generatedComponent()).injectAutoLoginActivity((AutoLoginActivity) this);
        }
    }
}
