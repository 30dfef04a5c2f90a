/*
 * Sends one error effect for the first failed resource among four state inquiries, checked in a
 * fixed order, so a point inquiry failure outranks exchange, banner and courtesy failures.
 */
package app.point

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

class PointInfoAuthCollector(
    private val effects: Channel<PointTopEffect>,
    private val options: ColorScheme.PdfDownloadEvent
) {
    suspend fun collect(state: PointContract.State) {
        listOf(
            state.pointInquiryData,
            state.pointExchangeInquiryData,
            state.pointBannerInquiryData,
            state.courtesyStatus
        ).firstOrNull {
            // If no resource failed, nothing is sent.
            it is Resource.Failure
        }?.let {
            (it as Resource.Failure).error.let {
                effects.send(PointTopEffect.AppErrorEffect(it, options))
            }
        }
    }
}
