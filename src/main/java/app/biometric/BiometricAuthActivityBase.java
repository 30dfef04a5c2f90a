/*
 * Injects BiometricAuthActivity's dependencies at most once. A BiometricAuthListener registered in
 * the constructor calls injectIfNeeded when a context arrives, and the injected flag, set before
 * the inject call, stops any repeat.
 */
package app.biometric;

import app.ui2.NetworkErrorActivity;

import jp.co.jaldevik.my.ui.cardinfo.auth.biometric.BiometricAuthActivity;

public abstract class BiometricAuthActivityBase extends NetworkErrorActivity {

    public boolean injected = false;

    public BiometricAuthActivityBase() {
        super();
        addOnContextAvailableListener(new BiometricAuthListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((BiometricAuthInjector) generatedComponent()).inject((BiometricAuthActivity) this);
        }
    }
}
