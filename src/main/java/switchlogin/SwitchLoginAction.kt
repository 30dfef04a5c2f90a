/*
 * One-off actions sent on the switch-login action channel, kept apart from the emitted state.
 */
package switchlogin

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class SwitchLoginAction {
	object Idle : SwitchLoginAction()

	data class ShouldReLogin(val screenType: Resource<LoginScreen>) : SwitchLoginAction()

	/**
	 * sourceEvent names the event that failed, such as Start for a card-list load.
	 */
	data class ShowErrorDialog(
		val appError: ServiceError,
		val sourceEvent: SwitchLoginEvent,
	) : SwitchLoginAction()
}
