package app.ixmetec.screen;

import android.content.Context;

/**
 * Triggers injection once the activity's context is available.
 */
public class IxmeTecContextListener implements b.b_2 {
    public final IxmeTecBaseActivity activity;

    public IxmeTecContextListener(IxmeTecBaseActivity ixmeTecBaseActivity) {
        this.activity = ixmeTecBaseActivity;
    }

    @Override
    public void a(Context context) {
        // The context argument is unused; injection relies on the activity itself.
        this.activity.injectIfNeeded();
    }
}
