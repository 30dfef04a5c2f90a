package app.area;

import android.content.Context;

public class FendeNiaPhonesContextListener implements b.b_2 {
    public final FendeNiaPhonesActivityBase owner;

    public FendeNiaPhonesContextListener(FendeNiaPhonesActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // Fires when a context becomes available. inject() ignores any repeat call.
        this.owner.inject();
    }
}
