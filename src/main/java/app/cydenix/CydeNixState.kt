/*
 * Immutable UI state for the CydeNix screen; its defaults start with empty passcodes and a
 * successful API state.
 */
package app.cydenix

import app.auth.state.Resource
import ui.core.MviState
import ui.screen.PasscodeScreenState

data class CydeNixState(
    val canUseBiometrics: Boolean = false,
    val passcode: String = "",
    val confirmPasscode: String = "",
    val apiState: Resource<Unit> = Resource.Success2(Unit),
    val inputScreenTitleState: PasscodeScreenState = PasscodeScreenState.NORMAL_SCREEN,
    val hasSentConfirmedScreenAnalytics: Boolean = false,
) : MviState {
    /**
     * Checks only the length: "12345" gives false and "123456" gives true.
     */
    val isPasscodeComplete: Boolean
        get() = passcode.length == 6
}
