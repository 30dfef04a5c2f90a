/*
 * Contract that the generated component fulfils to inject a BiometricLoginActivity.
 */
package biometric.login;

import jp.co.jaldevik.my.ui.login.biometric.BiometricLoginActivity;

public interface BiometricLoginInjector {
    void inject(BiometricLoginActivity activity);
}
