/*
 * Forwards the context-available callback to the activity's injectIfNeeded; the activity's flag
 * makes repeated callbacks inject only once.
 */
package app.ixmetec.screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class IxmeTecContextListener implements OnContextAvailableListener {
    public final IxmeTecBaseActivity activity;

    public IxmeTecContextListener(IxmeTecBaseActivity ixmeTecBaseActivity) {
        this.activity = ixmeTecBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
