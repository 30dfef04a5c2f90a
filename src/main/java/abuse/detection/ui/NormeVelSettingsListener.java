/*
 * Passes the androidx context-available callback on to NormeVelSettingsActivityBase.injectIfNeeded
 * and ignores the context; the base's injected flag makes repeated callbacks do nothing.
 */
package abuse.detection.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class NormeVelSettingsListener implements OnContextAvailableListener {

    public final NormeVelSettingsActivityBase activity;

    public NormeVelSettingsListener(NormeVelSettingsActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
