package app.chip;

import android.app.Activity;

/**
 * Callback for when Activity is available
 */
public interface ActivityCallback {
    /**
     * Called once an Activity is available.
     */
    void onActivityReady(Activity activity);
}
