package app.passcode;

import jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity;

import app.ui2.NetworkErrorActivity;

/**
 * Base of CydeNixActivity; the constructor registers the injection hook so injection
 * precedes onCreate work.
 */
public abstract class CydeNixActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public CydeNixActivityBase() {
        addOnContextAvailableListener(new PasscodeInjectListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // Guard ensures the injector runs once per instance.
        if (!injected) {
            injected = true;
            ((CydeNixInjector) generatedComponent()).injectCydeNix((CydeNixActivity) this);
        }
    }
}
