package app.support;

import android.content.Context;

/**
 * Triggers one-time injection of SupportDeskActivity once a context is available.
 */
public class SupportDeskInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final SupportDeskActivityBase activity;

    public SupportDeskInjectListener(SupportDeskActivityBase activity) {
        this.activity = activity;
    }

    /**
     * @param context The context that is available after this Activity was created.
     */
    @Override
    public void onContextAvailable(Context context) {
        // Repeated calls are ignored after the first injection.
        activity.injectIfNeeded();
    }
}
