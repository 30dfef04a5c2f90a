/*
 * Target type for the component cast that injects a BiometricAuthActivity.
 */
package app.biometric;

import jp.co.jaldevik.my.ui.cardinfo.auth.biometric.BiometricAuthActivity;

public interface BiometricAuthInjector {
    void inject(BiometricAuthActivity activity);
}
