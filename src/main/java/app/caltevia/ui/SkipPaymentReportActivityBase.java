/*
 * Base for the skip payment report screen that injects it once. The constructor registers a
 * SkipPaymentInjectListener; when a context becomes available, that listener calls injectIfNeeded,
 * which casts the generated component to SkipPaymentReportInjector and passes itself in.
 */
package app.caltevia.ui;

import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.SkipPaymentReportActivity;

import app.ui2.NetworkErrorActivity;

public abstract class SkipPaymentReportActivityBase extends NetworkErrorActivity {
    /**
     * Set before injecting, so a repeated context callback returns without injecting a second
     * time.
     */
    public boolean injected = false;

    public SkipPaymentReportActivityBase() {
        addOnContextAvailableListener(new SkipPaymentInjectListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((SkipPaymentReportInjector) generatedComponent()).injectSkipPaymentReport((SkipPaymentReportActivity) this);
        }
    }

    /**
     * The screen says whether its page is reported on resume.
     */
    public boolean shouldTrackScreen() {
        // getShouldTrackScreen forwards here, so subclasses override this method, not the getter.
        return false;
    }

    @Override
    public boolean getShouldTrackScreen() {
        return shouldTrackScreen();
    }
}
