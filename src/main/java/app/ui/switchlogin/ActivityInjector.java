/*
 * Lets the base activity ask its generated component to inject the switch login screen.
 */
package app.ui.switchlogin;

import jp.co.jaldevik.my.ui.login.switchlogin.SwitchLoginActivity;

/**
 * Injector for the switch login activity; the activity component implements it.
 */
public interface ActivityInjector {
    void injectSwitchLoginActivity(SwitchLoginActivity activity);
}
