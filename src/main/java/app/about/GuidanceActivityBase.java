/*
 * Injects an activity's dependencies once, when AndroidX reports its context available, by handing
 * the activity to the generated component's attachGuidanceActivity. Screen tracking is off by
 * default.
 */
package app.about;

import jp.co.jaldevik.my.ui.usagestatus.paymentguidance.AboutRevolvingPaymentAndOtherActivity;

import app.ui2.NetworkErrorActivity;

public abstract class GuidanceActivityBase extends NetworkErrorActivity {

    public boolean injected18 = false;

    public GuidanceActivityBase() {
        addOnContextAvailableListener(new GuidanceContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected18) {
            // The flag is set before the attach call, so a repeated context callback never
            // attaches twice.
            injected18 = true;
            GuidanceComponent select =
                    (GuidanceComponent)  generatedComponent();
            // Only an AboutRevolvingPaymentAndOtherActivity can pass this cast.
            select.attachGuidanceActivity((AboutRevolvingPaymentAndOtherActivity) this);
        }
    }

    /**
     * The screen says whether its page is reported on resume.
     */
    public boolean shouldTrackScreen() {
        return false;
    }

    @Override
    public boolean getShouldTrackScreen() {
        return shouldTrackScreen();
    }

}
