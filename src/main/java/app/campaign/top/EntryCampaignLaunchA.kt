/*
 * A suspending launch that calls f(0) on the q.u1_2 it holds.
 */
package app.campaign.top

import kotlinx.coroutines.CoroutineScope

class EntryCampaignLaunchA(
    private val launcher: q.u1_2
) {
    suspend fun launch(coroutineScope: CoroutineScope) {
        launcher.f(0)
    }
}
