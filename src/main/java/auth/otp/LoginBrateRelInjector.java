package auth.otp;

import jp.co.jaldevik.my.ui.login.otp.failure.LoginBrateRelActivity;

/**
 * The component manager is cast to this type to inject LoginBrateRelActivity.
 */
public interface LoginBrateRelInjector {
    void inject(LoginBrateRelActivity activity);
}
