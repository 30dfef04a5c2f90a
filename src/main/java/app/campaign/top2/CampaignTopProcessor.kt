/*
 * Fixes the shared EffectProcessor to this screen's state, effect and action types.
 */
package app.campaign.top2

import ui.core.EffectProcessor

interface CampaignTopProcessor :
    EffectProcessor<CampaignTopState, CampaignTopEffect, CampaignTopAction>
