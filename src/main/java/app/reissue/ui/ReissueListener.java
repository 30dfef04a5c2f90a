/*
 * Forwards the context-available callback to BaseIdPasswordReissueActivity.injectIfNeeded.
 */
package app.reissue.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ReissueListener implements OnContextAvailableListener {
    public final BaseIdPasswordReissueActivity activity;

    public ReissueListener(BaseIdPasswordReissueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Repeat calls do nothing because injectIfNeeded checks its flag.
        this.activity.injectIfNeeded();
    }
}
