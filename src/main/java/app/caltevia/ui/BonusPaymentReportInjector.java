/*
 * The activity component implements this to inject a BonusPaymentReportActivity.
 */
package app.caltevia.ui;

import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.BonusPaymentReportActivity;

public interface BonusPaymentReportInjector {
    void injectBonusPaymentReport(BonusPaymentReportActivity activity);
}
