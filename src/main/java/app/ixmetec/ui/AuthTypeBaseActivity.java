/*
 * Defers injection until a context is available: the constructor registers a listener that calls
 * injectIfNeeded, which injects this activity through the generated component.
 */
package app.ixmetec.ui;

import jp.co.jaldevik.my.ui.dorlerix.velnemex.DorleRixVelneMexActivity;

import app.ui2.NetworkErrorActivity;

public abstract class AuthTypeBaseActivity extends NetworkErrorActivity {
    public boolean injected3 = false;

    public AuthTypeBaseActivity() {
        addOnContextAvailableListener(new AuthTypeContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!this.injected3) {
            // Set before injecting, so later calls skip injection even if this one throws.
            this.injected3 = true;
            ((AuthTypeInjector) generatedComponent()).inject((DorleRixVelneMexActivity) this);
        }
    }
}
