/*
 * Receives the AboutShoppingAvailableAmountActivity that
 * AboutShoppingAmountActivityBase.injectIfNeeded hands over on its first run.
 */
package app.creditline2;

import jp.co.jaldevik.my.ui.usagestatus.availableamount.shopping.AboutShoppingAvailableAmountActivity;

public interface ShoppingAmountComponent {
    void onAboutShoppingAmount(AboutShoppingAvailableAmountActivity activity);
}
