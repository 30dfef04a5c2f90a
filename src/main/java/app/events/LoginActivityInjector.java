/*
 * The activity component implements this to inject the login MainActivity.
 */
package app.events;

import jp.co.jaldevik.my.ui.login.MainActivity;

public interface LoginActivityInjector {
    void injectLogin(MainActivity mainActivity);
}
