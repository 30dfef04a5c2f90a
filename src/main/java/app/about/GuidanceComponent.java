/*
 * The generated component must implement this for GuidanceActivityBase's cast to succeed.
 */
package app.about;

import jp.co.jaldevik.my.ui.usagestatus.paymentguidance.AboutRevolvingPaymentAndOtherActivity;

public interface GuidanceComponent {

    void attachGuidanceActivity(AboutRevolvingPaymentAndOtherActivity activity);

}
