/*
 * Emits a state copy with webViewMainSession reset to Resource.Empty, replacing any earlier
 * session value.
 */
package app.garnerex

import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource

suspend fun PaymentItemClickedCoroutine(
    flow: FlowCollector<GarneRexState>,
    state: GarneRexState,
) {
    flow.emit(state.copy(webViewMainSession = Resource.Empty))
}
