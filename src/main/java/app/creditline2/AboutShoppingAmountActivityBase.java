/*
 * Base activity that registers a ShoppingAmountContextListener when constructed; on the first
 * injectIfNeeded call it casts generatedComponent() to ShoppingAmountComponent and passes this
 * activity as an AboutShoppingAvailableAmountActivity, which the concrete subclass must be.
 */
package app.creditline2;

import jp.co.jaldevik.my.ui.usagestatus.availableamount.shopping.AboutShoppingAvailableAmountActivity;

import app.ui2.NetworkErrorActivity;

public abstract class AboutShoppingAmountActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public AboutShoppingAmountActivityBase() {
        addOnContextAvailableListener(new ShoppingAmountContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // Later calls find the flag set and return at once.
        if (!this.injected) {
            this.injected = true;
            ((ShoppingAmountComponent) generatedComponent()).onAboutShoppingAmount((AboutShoppingAvailableAmountActivity) this);
        }

    }
}
