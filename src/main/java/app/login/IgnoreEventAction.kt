/*
 * Event handler that discards every LoginSettingsEvent; LoginSettingsScreen's default onEvent.
 */
package app.login

import app.login.menu.LoginSettingsEvent

/**
 * 何もしない空のアクション
 */
object IgnoreEventAction : (LoginSettingsEvent) -> Unit {
    override fun invoke(event: LoginSettingsEvent) {
    }
}
