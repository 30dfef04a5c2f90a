/*
 * Builds BasicAuthCredentials from the prompt's host and realm and the two input states' values,
 * then passes them to onSignInClick.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.ui.extensions.throttledClick
import app.webview.model.BasicAuthCredentials
import ui.core.SignInState

class SubmitFormLauncher(
    private val presenter: SignInState,
    private val inputState1: MutableState<String>,
    private val inputState2: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // presenter must be SignInState.Prompt when this block runs, or the cast throws. The
        // inputs are read at that moment.
        throttledClick(false, null) {
            (presenter as SignInState.Prompt).onSignInClick(
                BasicAuthCredentials(
                    host = presenter.host,
                    realm = presenter.realm,
                    username = inputState1.value,
                    password = inputState2.value
                )
            )
        }
    }
}
