/*
 * Contract the generated component must meet so EntryCampaignBaseActivity can inject an
 * EntryCampaignActivity.
 */
package app.campaign2;

import jp.co.jaldevik.my.ui.campaign.entry.EntryCampaignActivity;

public interface EntryCampaignInjector {
    void inject(EntryCampaignActivity entryCampaignActivity);
}
