/*
 * When enabled, emits the state with its one-time token replaced by the repository's counters
 * result; otherwise it sends a PDF download effect instead of emitting state.
 */
package app.point

import bt.f_2
import kotlinx.coroutines.flow.FlowCollector

suspend fun pointBannerOnetimeTokenFetchCollector(
    collector: FlowCollector<PointTopState>,
    enabled: Boolean?,
    request: PointTopState,
    owner: PointProcessor,
    token: String?,
    sink: f_2<PointTopEffect>,
) {
    if (enabled == true) {
        collector.emit(request.copy(onetimeToken = owner.accountRepository.loadCounters()))
    } else {
        // A null token sends no effect.
        token?.let { value ->
            sink.send(PointTopEffect.PdfDownloadAction(url = value))
        }
    }
}
