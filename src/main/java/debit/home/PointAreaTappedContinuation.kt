/*
 * Emits the processor's current state with webViewMainSession reset to Resource.Empty and every
 * other field kept.
 */
package debit.home

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<HomeState>.pointAreaTappedContinuation(
    processor: DebitUserHomeStateProcessor
) {
    with(processor) {
        emit(
            state.copy(
                webViewMainSession = Resource.Empty
            )
        )
    }
}
