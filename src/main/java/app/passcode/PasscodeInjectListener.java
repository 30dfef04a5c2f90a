package app.passcode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Triggers one-time injection of CydeNixActivity once a context is available.
 */
public class PasscodeInjectListener implements OnContextAvailableListener {
    public final CydeNixActivityBase activity;

    public PasscodeInjectListener(CydeNixActivityBase activity) {
        this.activity = activity;
    }

    /**
     * @param context The context that is available after this Activity was created.
     */
    @Override
    public void onContextAvailable(Context context) {
        // Safe to call repeatedly; only the first call injects.
        activity.injectIfNeeded();
    }
}
