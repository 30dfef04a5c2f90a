/*
 * Base for the main navigation screen. A MainNavInjectListener registered in the constructor calls
 * injectIfNeeded, which sets injected and then injects this activity through
 * MainNavigationInjector, only once.
 */
package app.mainnav;

import jp.co.jaldevik.my.ui.main.MainNavigationActivity;

import app.ui2.NetworkErrorActivity;

public abstract class MainNavigationActivityBase extends NetworkErrorActivity {

    public boolean injected = false;

    public MainNavigationActivityBase() {
        addOnContextAvailableListener(new MainNavInjectListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((MainNavigationInjector) generatedComponent()).injectMainNavigation((MainNavigationActivity) this);
        }
    }
}
