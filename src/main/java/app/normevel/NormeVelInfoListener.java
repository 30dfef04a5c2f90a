/*
 * Hands the context-available callback to NormeVelInfoActivityBase.injectIfNeeded; the context
 * itself is unused, and the base's injected flag turns repeat calls into no-ops.
 */
package app.normevel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class NormeVelInfoListener implements OnContextAvailableListener {

    public final NormeVelInfoActivityBase activity;

    public NormeVelInfoListener(NormeVelInfoActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
