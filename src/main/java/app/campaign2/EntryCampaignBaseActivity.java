/*
 * Defers injection until a context is available: the constructor registers a listener that calls
 * injectIfNeeded, which injects this activity through the generated component.
 */
package app.campaign2;

import jp.co.jaldevik.my.ui.campaign.entry.EntryCampaignActivity;

import app.ui2.NetworkErrorActivity;

public abstract class EntryCampaignBaseActivity extends NetworkErrorActivity {
    public boolean injected2 = false;

    public EntryCampaignBaseActivity() {
        addOnContextAvailableListener(new EntryCampaignContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!this.injected2) {
            // Set before injecting, so later calls skip injection even if this one throws.
            this.injected2 = true;
            ((EntryCampaignInjector) generatedComponent()).inject((EntryCampaignActivity) this);
        }
    }
}
