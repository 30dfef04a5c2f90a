/*
 * Emits a copy of the given State with updateReadInformation reset to Empty and every other field
 * kept.
 */
package app.emergency

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

suspend fun handleOkClickCoroutine(
    collector: FlowCollector<State>,
    state: State,
) {

    collector.emit(
        state.copy(updateReadInformation = Resource.Empty)
    )
}
