package support;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Runs the owner's injection as soon as the activity has a context.
 */
public class TwentyFourLockedListener implements ContextAvailableListener {
    public final TwentyFourLockedActivityBase owner;

    public TwentyFourLockedListener(TwentyFourLockedActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.injectIfNeeded();
    }
}
