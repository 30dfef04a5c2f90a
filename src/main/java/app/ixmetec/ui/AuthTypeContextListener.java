/*
 * Forwards the context-available callback to the activity's injectIfNeeded; the activity's flag
 * makes repeated callbacks inject only once, however often the callback fires.
 */
package app.ixmetec.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AuthTypeContextListener implements OnContextAvailableListener {
    public final AuthTypeBaseActivity activity;

    public AuthTypeContextListener(AuthTypeBaseActivity authTypeBaseActivity) {
        this.activity = authTypeBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
