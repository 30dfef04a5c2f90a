/*
 * Single injection entry point that the login base screen calls.
 */
package app.ui.common;

import jp.co.jaldevik.my.ui.login.passcode.PasscodeLoginActivity;

public interface PasscodeLoginInjector {
    void inject(PasscodeLoginActivity activity);
}
