/*
 * GuidanceActivityBase registers this listener in its constructor, and it calls injectIfNeeded on
 * each context callback, where a flag turns repeat calls into no-ops.
 */
package app.about;

import android.content.Context;

public class GuidanceContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final GuidanceActivityBase activity;

    public GuidanceContextListener(GuidanceActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
