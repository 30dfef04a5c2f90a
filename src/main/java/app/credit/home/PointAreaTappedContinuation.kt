/*
 * Handles a tap on the point area by passing webViewMainSession to foldResourceAsync with two
 * handlers: one opens the point history web view, the other shows an error dialog tagged with
 * sourceEvent.
 */
package app.credit.home

import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal class PointAreaTappedContinuation(
    private val actionCollector: Channel<CreditHomeAction>,
    private val sourceEvent: CreditHomeEvent
) {
    suspend operator fun invoke(state: CreditHomeState) {
        state.webViewMainSession.foldResourceAsync(
                PointAreaTappedFlowContinuation(actionCollector)::invoke,
                PointAreaTappedErrorContinuation(actionCollector, sourceEvent)::invoke
        )
    }

}
