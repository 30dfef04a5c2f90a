/*
 * Sends LoginSettingsEvent.Reset through the given dispatch function each time it is invoked.
 */
package app.login

import app.login.menu.LoginSettingsEvent

/**
 * リセットイベントを送るアクション
 */
class DispatchEventAction(
    val dispatch: (LoginSettingsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        dispatch(LoginSettingsEvent.Reset)
    }
}
