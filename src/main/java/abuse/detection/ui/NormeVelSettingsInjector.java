package abuse.detection.ui;

import jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.NormeVelSettingsActivity;

/**
 * The component manager is cast to this type to inject NormeVelSettingsActivity.
 */
public interface NormeVelSettingsInjector {
    void inject(NormeVelSettingsActivity activity);
}
