/*
 * Base screen that injects its dependencies once, when a context first becomes available, by
 * casting the generated component and itself to the login injector and activity types.
 */
package app.ui.common;

import jp.co.jaldevik.my.ui.login.passcode.PasscodeLoginActivity;

import app.ui2.NetworkErrorActivity;

public abstract class PasscodeLoginActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public PasscodeLoginActivityBase() {
        addOnContextAvailableListener(new PasscodeLoginListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // The flag keeps a repeated callback from injecting a second time.
        if (!injected) {
            injected = true;
            ((PasscodeLoginInjector) generatedComponent()).inject((PasscodeLoginActivity) this);
        }
    }
}
