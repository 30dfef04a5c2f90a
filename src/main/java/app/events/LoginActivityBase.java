/*
 * Base for the login MainActivity. Once a context is available, it sets injected and passes
 * itself, cast to MainActivity, to the component's injectLogin exactly once.
 */
package app.events;

import jp.co.jaldevik.my.ui.login.MainActivity;

import app.ui2.NetworkErrorActivity;

public abstract class LoginActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public LoginActivityBase() {
        addOnContextAvailableListener(new LoginInjectListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((LoginActivityInjector) generatedComponent()).injectLogin((MainActivity) this);
        }
    }
}
