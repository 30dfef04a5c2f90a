/*
 * Holds one FendeNiaActivityBase and calls its injectIfNeeded each time a context becomes
 * available; the owner's injected flag turns repeat calls into no-ops.
 */
package app.area;

import android.content.Context;

public class FendeNiaContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final FendeNiaActivityBase owner;

    public FendeNiaContextListener(FendeNiaActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.owner.injectIfNeeded();
    }
}
