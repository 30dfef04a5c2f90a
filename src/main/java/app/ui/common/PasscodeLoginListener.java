package app.ui.common;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Runs the owner's injection once the activity has a context.
 */
public class PasscodeLoginListener implements ContextAvailableListener {
    public final PasscodeLoginActivityBase owner;

    public PasscodeLoginListener(PasscodeLoginActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.injectIfNeeded();
    }
}
