/*
 * Injects LoginBrateRelActivity at most once. The constructor adds a LoginBrateRelListener whose
 * context callback calls injectIfNeeded. Because injected is set first, any later call returns
 * without touching the component.
 */
package auth.otp;

import app.ui2.NetworkErrorActivity;

import jp.co.jaldevik.my.ui.login.otp.failure.LoginBrateRelActivity;

public abstract class LoginBrateRelActivityBase extends NetworkErrorActivity {

    public boolean injected = false;

    public LoginBrateRelActivityBase() {
        super();
        addOnContextAvailableListener(new LoginBrateRelListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((LoginBrateRelInjector) generatedComponent()).inject((LoginBrateRelActivity) this);
        }
    }
}
