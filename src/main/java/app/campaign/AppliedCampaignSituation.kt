package app.campaign

import app.model.AppliedCampaign

/**
 * The entry's situation (accepted, rejected...), as the status panel reads it.
 */
val AppliedCampaign.situationClass
    get() = campaignSituationClass
