package app.mainnav;

import jp.co.jaldevik.my.ui.main.MainNavigationActivity;

/**
 * The activity component implements this to inject MainNavigationActivity.
 */
public interface MainNavigationInjector {
    void injectMainNavigation(MainNavigationActivity activity);
}
