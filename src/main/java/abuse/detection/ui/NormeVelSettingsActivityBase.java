/*
 * Injects NormeVelSettingsActivity's dependencies at most once. The constructor registers a
 * NormeVelSettingsListener, and its context callback calls injectIfNeeded, which hands this
 * activity to generatedComponent() cast to NormeVelSettingsInjector.
 */
package abuse.detection.ui;

import app.ui2.NetworkErrorActivity;

import jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.NormeVelSettingsActivity;

public abstract class NormeVelSettingsActivityBase extends NetworkErrorActivity {

    public boolean injected = false;

    public NormeVelSettingsActivityBase() {
        super();
        addOnContextAvailableListener(new NormeVelSettingsListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            // Set before inject runs, so any later call returns without injecting again.
            injected = true;
            ((NormeVelSettingsInjector) generatedComponent()).inject((NormeVelSettingsActivity) this);
        }
    }
}
