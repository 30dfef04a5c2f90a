package app.normevel;

import jp.co.jaldevik.my.ui.notification.normevel.NormeVelInfoActivity;

/**
 * The component manager is cast to this type to inject NormeVelInfoActivity.
 */
public interface NormeVelInfoInjector {
    void inject(NormeVelInfoActivity activity);
}
