/*
 * Forwards the context-available callback to GalvoRoActivityBase.injectIfNeeded and ignores the
 * context; once injected is set, repeat callbacks do nothing.
 */
package app.galvoro;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class GalvoRoListener implements OnContextAvailableListener {

    public final GalvoRoActivityBase activity;

    public GalvoRoListener(GalvoRoActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
