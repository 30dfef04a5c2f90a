/*
 * Runs member injection for DebugActivity once, when the activity's context first becomes
 * available, through the generated component cast to DebugActivityInjector.
 */
package app.debug.viewmodel;

import android.content.Context;

import jp.co.jaldevik.my.ui.core.debug.DebugActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class DebugActivityListener implements OnContextAvailableListener {
    public final BaseDebugActivity activity;

    public DebugActivityListener(BaseDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseDebugActivity baseDebugActivity = this.activity;
        if (!baseDebugActivity.injected) {
            // The flag is set first, so a second callback returns without injecting again.
            baseDebugActivity.injected = true;
            ((DebugActivityInjector) baseDebugActivity.generatedComponent()).injectDebugActivity((DebugActivity) baseDebugActivity);
        }
    }
}
