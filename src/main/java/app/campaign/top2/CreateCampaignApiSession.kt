/*
 * Emits a copy of the given state whose createSession is reset to Resource.Empty, with every other
 * field unchanged.
 */
package app.campaign.top2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<CampaignTopState?>.createCampaignApiSession(
    state: CampaignTopState
) {
    emit(
        state.copy(
            createSession = Resource.Empty
        )
    )
}
