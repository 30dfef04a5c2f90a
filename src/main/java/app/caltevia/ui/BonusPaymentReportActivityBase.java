/*
 * Base for the bonus payment report screen that injects it once. The constructor registers a
 * BonusPaymentInjectListener; when a context becomes available, that listener calls
 * injectIfNeeded, which casts the generated component to BonusPaymentReportInjector and passes
 * itself in.
 */
package app.caltevia.ui;

import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.BonusPaymentReportActivity;

import app.ui2.NetworkErrorActivity;

public abstract class BonusPaymentReportActivityBase extends NetworkErrorActivity {
    /**
     * Set before injecting, so a repeated context callback returns without injecting a second
     * time.
     */
    public boolean injected = false;

    public BonusPaymentReportActivityBase() {
        addOnContextAvailableListener(new BonusPaymentInjectListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((BonusPaymentReportInjector) generatedComponent()).injectBonusPaymentReport((BonusPaymentReportActivity) this);
        }
    }

    /**
     * The screen says whether its page is reported on resume.
     */
    public boolean shouldTrackScreen() {
        // getShouldTrackScreen forwards here, so a subclass changes tracking only by overriding
        // this method.
        return false;
    }

    @Override
    public boolean getShouldTrackScreen() {
        return shouldTrackScreen();
    }
}
