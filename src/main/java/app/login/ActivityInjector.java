/*
 * Declares the one injection call that the base activity makes on its generated component, cast to
 * this type.
 */
package app.login;

import jp.co.jaldevik.my.ui.settings.login.menu.LoginSettingsMenuActivity;

/**
 * Injector for the login settings menu activity; the activity component implements it.
 */
public interface ActivityInjector {
    void injectLoginSettingsMenuActivity(LoginSettingsMenuActivity activity);
}
