/*
 * Handles a consent tap by folding the register-setting resource; its first branch resolves the
 * next login screen and sends a transition effect, and its second branch sends an error-dialog
 * effect.
 */
package login.jsecure.useterms

import app.auth.state.LoginScreen
import app.auth.state.foldResourceAsyncDefault
import ui.core.ActionFlow

suspend fun consentFlow(
    processor: JSecureUseTermsStateProcessor,
    actions: ActionFlow<UseTermsEffect>,
    intent: UseTermsIntent.ConsentButtonTappedIntent,
    state: UseTermsState
)  {
    state.jSecureRegisterSettingData.foldResourceAsyncDefault({
        // The screen is resolved from the J_SECURE entry point together with the result of loading
        // the order session's cart.
        val loginScreenType = LoginScreen.resolveLoginScreen(
            LoginScreen.J_SECURE,
            loadResult = processor.orderSession.loadCart()
        )
        actions.send(UseTermsEffect.TransitionNextScreen(loginScreenType))

    }, {
        // The tapped intent travels with the error, so the effect names the intent that failed.
        actions.send(UseTermsEffect.ShowErrorDialog(it, intent))
    })
}
