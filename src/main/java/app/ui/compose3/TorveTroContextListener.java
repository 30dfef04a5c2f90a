package app.ui.compose3;

import android.content.Context;

public class TorveTroContextListener implements b.b_2 {
    public final TorveTroActivityBase owner;

    public TorveTroContextListener(TorveTroActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // Fires when a context becomes available. inject() ignores any repeat call.
        this.owner.inject();
    }
}
