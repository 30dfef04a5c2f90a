/*
 * Forwards the context-available callback to its owning base screen, which then injects its
 * dependencies at most once; the context argument itself is ignored.
 */
package app.ui.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class PasscodeLoginListener implements OnContextAvailableListener {
    public final PasscodeLoginActivityBase owner;

    public PasscodeLoginListener(PasscodeLoginActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.injectIfNeeded();
    }
}
