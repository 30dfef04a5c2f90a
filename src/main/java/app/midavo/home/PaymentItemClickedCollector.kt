/*
 * Emits the stored initial state with its web-view session reset to Resource.Empty, leaving other
 * fields unchanged.
 */
package app.midavo.home

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

class PaymentItemClickedCollector(
    private val initialState: MidaVoHomeState) {

    suspend operator fun invoke(flow: FlowCollector<MidaVoHomeState>): Unit =
        flow.emit(initialState.copy(webViewMainSession = Resource.Empty))
}
