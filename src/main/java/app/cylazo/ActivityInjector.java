/*
 * Lets CylaZoBaseActivity inject itself through its generated component without knowing the
 * component's class.
 */
package app.cylazo;

import jp.co.jaldevik.my.ui.settings.login.menu.easy.SelectOtherLoginMethodActivity;

/**
 * Injector for the other login method selection activity; the activity component implements it.
 */
public interface ActivityInjector {
    void injectSelectOtherLoginMethodActivity(SelectOtherLoginMethodActivity activity);
}
