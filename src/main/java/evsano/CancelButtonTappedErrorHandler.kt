/*
 * On failure, runs the cancel event's completion callback; it emits no state and ignores the
 * throwable.
 */
package evsano

import kotlinx.coroutines.flow.FlowCollector

class CancelButtonTappedErrorHandler(private val cancelAction: Event.BasicAuth.CancelButtonTapped) {
    suspend fun invoke(flow: FlowCollector<State>, throwable: Throwable) {
        cancelAction.onCompletion()
    }
}
