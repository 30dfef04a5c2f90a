/*
 * Emits a copy of the current state whose dialog becomes a sign-in prompt for a basic-auth
 * challenge.
 */
package webview.state

import kotlinx.coroutines.flow.FlowCollector
import ui.core.SignInState

internal suspend fun FlowCollector<WebViewState>.handleBasicAuthNeeded(
    state: WebViewState,
    action: WebViewAction2.AuthAction.OnBasicAuthNeeded
) {

    // The callbacks pass through unchanged so the prompt can invoke them.
    emit(
        state.copy(
            dialogState = SignInState.Prompt(
                action.host,
                action.realm,
                action.onSignIn,
                action.onCancel
            )
        )
    )
}
