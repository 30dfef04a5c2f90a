/*
 * Click and text-change handlers for the HTTP sign-in prompt, written as function classes that
 * share the MutableState fields holding the typed user name and password.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.webview.model.BasicAuthCredentials
import ui.core.SignInState

/**
 * Cancel button of the HTTP authentication dialog: refuses the pending request.
 */
class HttpAuthCancelAction(private val state: SignInState.Prompt) : () -> Unit {
    override fun invoke() = state.onCancelClick()
}

/**
 * OK button of the HTTP authentication dialog: answers the pending request with the typed user
 * name and password.
 */
class HttpAuthSubmitAction(
    private val state: SignInState.Prompt,
    private val userName: MutableState<String>,
    private val password: MutableState<String>,
) : () -> Unit {
    /**
     * The fields are read when the button is pressed, not when the action is built, so it sends
     * the latest text that the change actions stored. The host and realm come from the prompt
     * being answered.
     */
    override fun invoke() = state.onSignInClick(
        BasicAuthCredentials(state.host, state.realm, userName.value, password.value)
    )
}

/**
 * Keeps the user name field's text.
 */
class UserNameChangeAction(private val userName: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        userName.value = value
    }
}

/**
 * Keeps the password field's text.
 */
class PasswordChangeAction(private val password: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        password.value = value
    }
}
