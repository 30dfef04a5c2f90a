/*
 * Registers a listener at construction so that the first available context triggers a one-time
 * injection, casting the generated component to TwentyFourLockedInjector and this screen to
 * DorleRix24LockedActivity.
 */
package support;

import jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.DorleRix24LockedActivity;

import app.ui2.NetworkErrorActivity;

/**
 * Base for the DorleRix24LockedActivity screen that injects its dependencies on first context.
 */
public abstract class TwentyFourLockedActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public TwentyFourLockedActivityBase() {
        addOnContextAvailableListener(new TwentyFourLockedListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // The flag is set before injecting, so later callbacks do nothing.
        if (!injected) {
            injected = true;
            ((TwentyFourLockedInjector) generatedComponent()).inject((DorleRix24LockedActivity) this);
        }
    }
}
