/*
 * Lists the events the passcode store consumes. LoadScreen carries the destination that later
 * selects both the analytics state and the screen opened after success.
 */
package app.auth.passcode

import app.navigation.SettingScreen
import ui.core.AuthStoreEvent

sealed class PasscodeIntent : AuthStoreEvent {
    data class InputPasscode(val passcode: String) : PasscodeIntent()
    object Reset : PasscodeIntent()
    data class LoadScreen(val destination: SettingScreen) : PasscodeIntent()
    object Retry : PasscodeIntent()
}
