package app.campaign2;

import android.content.Context;

/**
 * Triggers injection once the activity's context is available.
 */
public class EntryCampaignContextListener implements b.b_2 {
    public final EntryCampaignBaseActivity activity;

    public EntryCampaignContextListener(EntryCampaignBaseActivity entryCampaignBaseActivity) {
        this.activity = entryCampaignBaseActivity;
    }

    @Override
    public void a(Context context) {
        // The context argument is unused; injection relies on the activity itself.
        this.activity.injectIfNeeded();
    }
}
