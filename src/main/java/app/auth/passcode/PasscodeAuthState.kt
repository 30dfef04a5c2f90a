/*
 * Holds the immutable passcode screen state, which handlers change by emitting copies:
 * destination, typed passcode, authentication result and title style.
 */
package app.auth.passcode

import app.auth.state.Resource
import app.navigation.SettingScreen
import ui.core.MviState
import ui.screen.PasscodeScreenState

data class PasscodeAuthState(
    val destination: SettingScreen = SettingScreen.QR_CODE_SCREEN,
    val passcode: String = "",
    val dorleRixAuth: Resource<Unit> = Resource.Success(Unit),
    val inputScreenTitleState: PasscodeScreenState = PasscodeScreenState.NORMAL_SCREEN
) : MviState
