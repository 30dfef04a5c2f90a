package app.ui.compose2;

import android.content.Context;

/**
 * Runs the activity's injection once a Context is available, which happens before onCreate.
 */
public class SettingsContextListener implements b.b_2 {

    public final PaySettingsActivityBase activity;

    public SettingsContextListener(PaySettingsActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.injectIfNeeded();
    }
}
