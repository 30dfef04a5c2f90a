package ui.core

import app.webview.model.BasicAuthCredentials

/**
 * UI state models for the sign-in prompt.
 */


sealed class SignInState : DialogState() {
    /**
     * The sign-in prompt is currently not shown.
     */
    object Dismissed : SignInState()

    /**
     * The sign-in prompt is being shown.
     *
     * @property host The host of network target that requested authentication from the user.
     * @property realm Name of the realm to which the challenged credentials apply.

     * @property onSignInClick Invoked with the entered credentials when the user signs in.
     * @property onCancelClick Invoked when the user cancels the prompt.
     */
    data class Prompt(
        val host: String,
        val realm: String,
        val onSignInClick: (credentials: BasicAuthCredentials) -> Unit,
        val onCancelClick: () -> Unit
    ) : SignInState()
}
