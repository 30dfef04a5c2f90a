/*
 * Emits a copy of the state with webViewMainSession set to Resource.Empty, every other field
 * unchanged.
 */
package app.garnerex

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun State.handleOverdraftItemClicked(
    stateCollector: FlowCollector<State>,
) {
    stateCollector.emit(this.copy(webViewMainSession = Resource.Empty))
}
