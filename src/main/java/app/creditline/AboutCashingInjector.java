/*
 * Declares the hook a generated component implements to inject an
 * AboutCashingAvailableAmountActivity.
 */
package app.creditline;

import jp.co.jaldevik.my.ui.usagestatus.availableamount.cashing.AboutCashingAvailableAmountActivity;

public interface AboutCashingInjector {
    void injectAboutCashingAvailableAmountActivity(AboutCashingAvailableAmountActivity activity);
}
