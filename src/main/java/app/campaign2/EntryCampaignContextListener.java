/*
 * Forwards the context-available callback to the activity's injectIfNeeded; the activity's flag
 * makes repeated callbacks inject only once.
 */
package app.campaign2;

import android.content.Context;

public class EntryCampaignContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final EntryCampaignBaseActivity activity;

    public EntryCampaignContextListener(EntryCampaignBaseActivity entryCampaignBaseActivity) {
        this.activity = entryCampaignBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
