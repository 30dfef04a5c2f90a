/*
 * Runs dependency injection for the biometric login screen once: the constructor registers a
 * context-available listener that calls injectIfNeeded, and the injected flag makes later calls
 * return early.
 */
package biometric.login;

import jp.co.jaldevik.my.ui.login.biometric.BiometricLoginActivity;

import app.ui2.NetworkErrorActivity;

public abstract class BaseBiometricLoginActivity extends NetworkErrorActivity {
    public boolean injected = false;

    public BaseBiometricLoginActivity() {
        addOnContextAvailableListener(new BiometricLoginContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (injected) {
            return;
        }
        injected = true;
        ((BiometricLoginInjector) generatedComponent()).inject((BiometricLoginActivity) this);
    }
}
