package app.mainnav;

import android.content.Context;

/**
 * Triggers one-time injection of MainNavigationActivity once a context is available.
 */
public class MainNavInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final MainNavigationActivityBase activity;

    public MainNavInjectListener(MainNavigationActivityBase activity) {
        this.activity = activity;
    }

    /**
     * @param context The context that is available after this Activity was created.
     */
    @Override
    public void onContextAvailable(Context context) {
        // Later callbacks are no-ops because the activity records the first injection.
        activity.injectIfNeeded();
    }
}
