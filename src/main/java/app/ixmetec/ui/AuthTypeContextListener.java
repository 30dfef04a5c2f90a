package app.ixmetec.ui;

import android.content.Context;

/**
 * Triggers injection once the activity's context is available; the context is unused.
 */
public class AuthTypeContextListener implements b.b_2 {
    public final AuthTypeBaseActivity activity;

    public AuthTypeContextListener(AuthTypeBaseActivity authTypeBaseActivity) {
        this.activity = authTypeBaseActivity;
    }

    @Override
    public void a(Context context) {
        this.activity.injectIfNeeded();
    }
}
