/*
 * Reloads the point screen data. When analysis is required, it first sends a download result
 * effect after a short pause. It then builds a state with the starting tab chosen and all four
 * inquiry resources set to Empty, and passes it to the chain from EmitState.factory. The processor
 * fetches run in that chain in a fixed order: point, exchange, banner, courtesy, and finally the
 * current quote.
 */
package app.point

import app.auth.state.Resource
import app.navigation.EmitState
import app.model.LoyaltyProgram
import app.ui.Side
import arrow.core.Either
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class PointInfoLoader(
    private val options: ColorScheme.PdfDownloadEvent,
    private val effects: Channel<PointTopEffect>,
    private val state: PointContract.State,
    private val processor: PointProcessor,
) {
    suspend fun load(collector: FlowCollector<PointContract.State>) {
        if (options.analysisRequired) {
            kotlinx.coroutines.delay(50)
            effects.send(PointTopEffect.PdfDownloadResultAction(LoyaltyProgram.Program3))
        }

        // Select the starting tab and reset all inquiry data
        val current = EmitState.factory
        // A tap on the home point area opens the RIGHT tab; any other entry opens LEFT.
        val initialSide = if (options.isHomePointAreaTapped) Side.RIGHT else Side.LEFT
        // Each resource starts as Empty, so results from an earlier load are not carried into this
        // one.
        val loadingState = state.copy(
            selectedTab = initialSide,
            pointExchangeInquiryData = Resource.Empty,
            pointInquiryData = Resource.Empty,
            pointBannerInquiryData = Resource.Empty,
            courtesyStatus = Resource.Empty
        )

        // Execution Chain
        current.of(collector, loadingState, true)
            .then { processor.getPointInquiryData(it, options.isRefreshScreen) }
            .then { (processor::getPointExchangeInquiryData)(it) }
            .then { (processor::getPointBannerInquiryData)(it) }
            .then { (processor::getCourtesyStatus)(it) }
            .then { loadState ->
                val loginAuth = processor.restrictionRepository.getCurrentQuote()
                // A found quote gives Right with loginAuth set; a null quote gives Left with
                // loginAuth cleared.
                if (loginAuth != null) Either.Right(loadState.copy(loginAuth = loginAuth))
                else Either.Left(loadState.copy(loginAuth = null))
            }
    }
}
