package app.creditline2;

import android.content.Context;

public class ShoppingAmountContextListener implements b.b_2 {
    public final AboutShoppingAmountActivityBase owner;

    public ShoppingAmountContextListener(AboutShoppingAmountActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // Fires when a context becomes available. inject() ignores any repeat call.
        this.owner.inject();
    }
}
