/*
 * Holds one GooglePayResultActivityBase and calls its injectIfNeeded whenever a context becomes
 * available; the owner's injected flag makes repeat calls no-ops.
 */
package app.ui.pay;

import android.content.Context;

public class GooglePayResultContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final GooglePayResultActivityBase owner;

    public GooglePayResultContextListener(GooglePayResultActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.owner.injectIfNeeded();
    }
}
