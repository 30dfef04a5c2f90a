/*
 * Forwards the context-available callback to BaseAboutCashingActivity.injectIfNeeded, so injection
 * starts as soon as the activity has a context.
 */
package app.creditline;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AboutCashingListener implements OnContextAvailableListener {
    public final BaseAboutCashingActivity activity;

    public AboutCashingListener(BaseAboutCashingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Repeat callbacks do nothing, because injectIfNeeded checks the activity's own flag.
        this.activity.injectIfNeeded();
    }
}
