/*
 * Emits one copy of the given state in which the basic-auth dialog becomes a sign-in prompt,
 * filled with the event's host, realm, and sign-in and cancel callbacks; all other fields stay as
 * they were.
 */
package evsano

import kotlinx.coroutines.flow.FlowCollector
import ui.core.SignInState

class BasicAuthNeededCoroutine(
    private val state: State,
    private val basicAuthAction: Event.BasicAuth.BasicAuthNeeded
) {
    suspend fun invoke(flow: FlowCollector<State>) {
        flow.emit(
            state.copy(
                basicAuthDialogState = SignInState.Prompt(
                    host = basicAuthAction.host,
                    realm = basicAuthAction.realm,
                    onSignInClick = basicAuthAction.onSignIn,
                    onCancelClick = basicAuthAction.onCancel
                )
            )
        )
    }
}
