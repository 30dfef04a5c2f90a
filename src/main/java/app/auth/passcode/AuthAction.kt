/*
 * Models the one-time commands the passcode flow sends for the screen to carry out, kept apart
 * from the state the screen renders.
 */
package app.auth.passcode

import app.auth.state.ServiceError
import app.model.DeviceInfoSource
import app.navigation.SettingScreen

sealed class AuthAction {
    object Dismiss : AuthAction()
    data class StartScreen(val destination: SettingScreen) : AuthAction()
    data class SendTrackStateAndOperationInfo(val analyticsState: DeviceInfoSource) : AuthAction()
    /**
     * Pairs the error with the intent whose handling failed.
     */
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: PasscodeIntent
    ) : AuthAction()
    data class ShowAuthLockedScreen(val destination: SettingScreen):AuthAction()
}
