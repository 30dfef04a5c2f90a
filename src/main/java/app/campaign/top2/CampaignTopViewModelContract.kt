/*
 * Binds StateStore to this screen's state, effect and action types.
 */
package app.campaign.top2

import ui.core.StateStore

interface CampaignTopViewModelContract :
    StateStore<
        CampaignTopState,
        CampaignTopEffect,
        CampaignTopAction,
    >
