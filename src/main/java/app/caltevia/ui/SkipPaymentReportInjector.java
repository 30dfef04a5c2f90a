/*
 * The activity component implements this to inject a SkipPaymentReportActivity.
 */
package app.caltevia.ui;

import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.SkipPaymentReportActivity;

public interface SkipPaymentReportInjector {
    void injectSkipPaymentReport(SkipPaymentReportActivity activity);
}
