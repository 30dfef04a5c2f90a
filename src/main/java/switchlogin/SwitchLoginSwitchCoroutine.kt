package switchlogin

import app.auth.state.LoginScreen
import domain.foldResourceAsyncDefault
import ui.core.ActionFlow

/**
 * Emits Idle when there is no login information, ShouldReLogin with the resolved screen on
 * success, and an error dialog that retries this same event on failure.
 */
internal suspend fun SwitchLoginStateProcessor.switchLoginSwitch(
    actions: ActionFlow<SwitchLoginAction>,
    event: SwitchLoginEvent.Switch,
    state: SwitchLoginState,
) = state.loginAuth.foldResourceAsyncDefault(onSuccess = {
    // Without login information the screen goes back to idle
    it ?: run {
        actions.emit(SwitchLoginAction.Idle)
        return@foldResourceAsyncDefault
    }

    gate.setReportEnabled(true)

    LoginScreen.resolveLoginScreen(targetScreen = LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN,
        orderJourney = loader.loadCart())
        .also { actions.emit(SwitchLoginAction.ShouldReLogin(loginScreen = it)) }
}, onError = {
    actions.emit(SwitchLoginAction.ShowErrorDialog(serviceError = it, retryingEvent = event))
})
