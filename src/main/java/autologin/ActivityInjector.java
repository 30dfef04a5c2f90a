/*
 * The single method through which the base activity hands an AutoLoginActivity to its component
 * for injection.
 */
package autologin;

import jp.co.jaldevik.my.ui.login.auto.AutoLoginActivity;

/**
 * Injector for the auto login activity; the activity component implements it.
 */
public interface ActivityInjector {
    void injectAutoLoginActivity(AutoLoginActivity activity);
}
