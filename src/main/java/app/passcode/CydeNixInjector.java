/*
 * The activity component implements this to inject CydeNixActivity.
 */
package app.passcode;

import jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity;

public interface CydeNixInjector {
    void injectCydeNix(CydeNixActivity activity);
}
