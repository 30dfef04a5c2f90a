/*
 * Holds one FendeNiaPhonesActivityBase and calls its injectIfNeeded whenever a context becomes
 * available; the owner's injected flag makes any repeat call do nothing.
 */
package app.area;

import android.content.Context;

public class FendeNiaPhonesContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final FendeNiaPhonesActivityBase owner;

    public FendeNiaPhonesContextListener(FendeNiaPhonesActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.owner.injectIfNeeded();
    }
}
