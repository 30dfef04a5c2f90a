/*
 * Sends the next action for each Switch emission. On success with login data it enables reporting,
 * resolves the screen from the cart load and sends ShouldReLogin; on failure it sends an error
 * dialog.
 */
package switchlogin

import app.auth.state.LoginScreen
import app.auth.state.foldResourceAsyncDefault
import ui.core.ActionFlow

internal suspend fun SwitchLoginStateProcessor.switchLoginSwitch(
    actions: ActionFlow<SwitchLoginAction>,
    event: SwitchLoginEvent.Switch,
    state: SwitchLoginState,
) = state.loginAuth.foldResourceAsyncDefault(onSuccess = {
    // Without login information the screen goes back to idle
    it ?: run {
        actions.send(SwitchLoginAction.Idle)
        // The label leaves only the onSuccess lambda, so no reporting or ShouldReLogin follows.
        return@foldResourceAsyncDefault
    }

    gate.setReportEnabled(true)

    LoginScreen.resolveLoginScreen(currentScreen = LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN,
        loadResult = loader.loadCart())
        .also { actions.send(SwitchLoginAction.ShouldReLogin(screenType = it)) }
}, onFailure = {
    actions.send(SwitchLoginAction.ShowErrorDialog(appError = it, sourceEvent = event))
})
