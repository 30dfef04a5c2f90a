package webview.state

import kotlinx.coroutines.flow.FlowCollector
import ui.core.SignInState

/**
 * Emits a copy of the state with the dialog state set to [SignInState.Dismissed].
 */
internal class SignInButtonTappedSuspend(private val state: WebViewState) : suspend (FlowCollector<WebViewState>) -> Unit {
    override suspend operator fun invoke(emit: FlowCollector<WebViewState>) {
        // Only the dialog state changes, and every other field is carried over from the state
        // captured at construction.
        emit.emit(state.copy(dialogState = SignInState.Dismissed))
    }
}
