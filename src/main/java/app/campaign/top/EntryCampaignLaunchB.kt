/*
 * A suspending launch that likewise calls f(0) on its q.u1_2.
 */
package app.campaign.top

import kotlinx.coroutines.CoroutineScope

class EntryCampaignLaunchB(
    private val launcher: q.u1_2
) {
    suspend fun launch(coroutineScope: CoroutineScope) {
        launcher.f(0)
    }
}
