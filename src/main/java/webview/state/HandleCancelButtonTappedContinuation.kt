/*
 * Emits a copy of the given state with the sign-in dialog dismissed and every other field
 * unchanged.
 */
package webview.state

import kotlinx.coroutines.flow.FlowCollector
import ui.core.SignInState

internal suspend fun FlowCollector<WebViewState>.handleCancelButtonTapped(state: WebViewState) {

    emit(
        state.copy(
            dialogState = SignInState.Dismissed,
        )
    )
}
