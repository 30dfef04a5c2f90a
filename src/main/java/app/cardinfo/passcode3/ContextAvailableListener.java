/*
 * Bridges AndroidX context-availability callbacks to the owning activity's injectIfNeeded and
 * ignores the supplied Context; the activity's own flag keeps repeated callbacks from injecting
 * twice.
 */
package app.cardinfo.passcode3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context が利用可能になった時点で Activity の注入処理を呼び出す。
 */
public class ContextAvailableListener implements OnContextAvailableListener {

    public final BaseCardInfoPasscodeActivity activity;


    public ContextAvailableListener(BaseCardInfoPasscodeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
