/*
 * Base activity that injects itself through the generated component the first time a context
 * becomes available, and turns screen tracking off by default. The constructor registers
 * AboutCashingListener, which calls injectIfNeeded; that casts the component to
 * AboutCashingInjector and this to the concrete activity.
 */
package app.creditline;

import jp.co.jaldevik.my.ui.usagestatus.availableamount.cashing.AboutCashingAvailableAmountActivity;

import app.ui2.NetworkErrorActivity;

public abstract class BaseAboutCashingActivity extends NetworkErrorActivity {
    /**
     * Set before injecting, so later callbacks skip injection.
     */
    public boolean injected15 = false;

    public BaseAboutCashingActivity() {
        addOnContextAvailableListener(new AboutCashingListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // The cast to AboutCashingAvailableAmountActivity fails for any other subclass.
        if (!this.injected15) {
            this.injected15 = true;
            ((AboutCashingInjector) generatedComponent()).injectAboutCashingAvailableAmountActivity((AboutCashingAvailableAmountActivity) this);
        }
    }

    /**
     * The screen says whether its page is reported on resume.
     */
    public boolean shouldTrackScreen() {
        // Defaults to not reported; getShouldTrackScreen forwards here, so subclasses override
        // only this method.
        return false;
    }

    @Override
    public boolean getShouldTrackScreen() {
        return shouldTrackScreen();
    }
}
