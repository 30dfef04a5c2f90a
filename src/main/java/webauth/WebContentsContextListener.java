/*
 * Bridges the androidx context-available callback to the web contents activity, triggering its
 * one-time injection when a context is ready.
 */
package webauth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class WebContentsContextListener implements OnContextAvailableListener {
    public final WebContentsActivityBase activity;

    public WebContentsContextListener(WebContentsActivityBase activity) {
        this.activity = activity;
    }

    /**
     * Fires on context availability. Repeats are absorbed by injectIfNeeded.
     */
    @Override
    public void onContextAvailable(Context context) {
        // Only the held activity is used; the supplied context is ignored.
        this.activity.injectIfNeeded();

    }
}
