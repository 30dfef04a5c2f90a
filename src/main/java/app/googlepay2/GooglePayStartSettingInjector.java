package app.googlepay2;

import jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.GooglePayStartSettingActivity;

/**
 * The activity component implements this to inject GooglePayStartSettingActivity.
 */
public interface GooglePayStartSettingInjector {
    void injectGooglePayStartSetting(GooglePayStartSettingActivity activity);
}
