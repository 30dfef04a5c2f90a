/*
 * Reducer contract: an EffectProcessor over EntryState, EntryResult and CampaignEvent.
 */
package campaign.entry.logic

import ui.core.EffectProcessor

interface EntryCampaignReducer :
    EffectProcessor<EntryState, EntryResult, CampaignEvent>
