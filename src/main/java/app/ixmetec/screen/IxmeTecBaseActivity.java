/*
 * Defers injection until a context is available: the constructor registers a listener that calls
 * injectIfNeeded, which injects this activity through the generated component.
 */
package app.ixmetec.screen;

import jp.co.jaldevik.my.ui.dorlerix.ixmetec.DorleRixIxmeTecActivity;

import app.ui2.NetworkErrorActivity;

public abstract class IxmeTecBaseActivity extends NetworkErrorActivity {
    public boolean injected4 = false;

    public IxmeTecBaseActivity() {
        addOnContextAvailableListener(new IxmeTecContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!this.injected4) {
            // Set before injecting, so later calls skip injection even if this one throws.
            this.injected4 = true;
            ((IxmeTecInjector) generatedComponent()).inject((DorleRixIxmeTecActivity) this);
        }
    }
}
