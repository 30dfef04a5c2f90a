/*
 * The generated component must implement this for PaySettingsActivityBase's cast to succeed.
 */
package app.ui.compose2;

import jp.co.jaldevik.my.ui.dorlerix.settings.DorleRixSettingsActivity;

public interface PaySettingsComponent {

    void attachSettingsActivity(DorleRixSettingsActivity activity);

}
