package app.ui2;

import android.content.Context;

/**
 * Bridges the context-available callback to HiltBaseActivity so injection waits for a context.
 */
public class ContextAvailableListener implements b.b_2 {
    public final HiltBaseActivity activity;

    public ContextAvailableListener(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        // Ignores the context itself; only the timing of the callback matters.
        activity.injectIfNeeded();
    }
}
