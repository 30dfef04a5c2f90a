/*
 * Keeps a reference to one AboutShoppingAmountActivityBase and forwards every context-available
 * event to its injectIfNeeded, which acts on the first event and ignores each later one.
 */
package app.creditline2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ShoppingAmountContextListener implements OnContextAvailableListener {
    public final AboutShoppingAmountActivityBase owner;

    public ShoppingAmountContextListener(AboutShoppingAmountActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.owner.injectIfNeeded();
    }
}
