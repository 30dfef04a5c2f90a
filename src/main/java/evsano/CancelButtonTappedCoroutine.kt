/*
 * Emits the given state with the basic-auth dialog set to dismissed and other fields unchanged.
 */
package evsano

import kotlinx.coroutines.flow.FlowCollector
import ui.core.SignInState

class CancelButtonTappedCoroutine(private val state: State) {
    suspend fun invoke(flow: FlowCollector<State>) {
        flow.emit(state.copy(basicAuthDialogState = SignInState.Dismissed))
    }
}
