/*
 * Relays the context-available callback to its owning base screen, which injects its dependencies
 * only on the first call; the context itself is ignored.
 */
package support;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class TwentyFourLockedListener implements OnContextAvailableListener {
    public final TwentyFourLockedActivityBase owner;

    public TwentyFourLockedListener(TwentyFourLockedActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.injectIfNeeded();
    }
}
