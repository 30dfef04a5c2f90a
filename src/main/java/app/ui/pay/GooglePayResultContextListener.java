package app.ui.pay;

import android.content.Context;

public class GooglePayResultContextListener implements b.b_2 {
    public final GooglePayResultActivityBase owner;

    public GooglePayResultContextListener(GooglePayResultActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // Fires when a context becomes available. inject() ignores any repeat call.
        this.owner.inject();
    }
}
