package app.googlepay2;

import android.content.Context;

/**
 * Triggers one-time injection of the Google Pay start setting activity once a context exists.
 */
public class GooglePayInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final GooglePayStartSettingActivityBase activity;

    public GooglePayInjectListener(GooglePayStartSettingActivityBase activity) {
        this.activity = activity;
    }

    /**
     * @param context The context that is available after this Activity was created.
     */
    @Override
    public void onContextAvailable(Context context) {
        // Safe to repeat; the activity ignores calls after the first injection.
        activity.injectIfNeeded();
    }
}
