/*
 * Bridges the AndroidX context-available callback to PaySettingsActivityBase.injectIfNeeded, so
 * injection runs once the activity has a context, and its injected5 flag blocks a second run.
 */
package app.ui.compose2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class SettingsContextListener implements OnContextAvailableListener {

    public final PaySettingsActivityBase activity;

    public SettingsContextListener(PaySettingsActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
