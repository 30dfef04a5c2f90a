/*
 * Calls injectIfNeeded on the given activity whenever that activity reports its context available;
 * injectIfNeeded itself prevents repeated injection.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ContextAvailableListener(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
