package passcode.settings

import app.auth.state.Resource
import ui.core.MviState

/**
 * passcode holds the first entry and confirmedPasscode the repeat; isRetry records a mismatch.
 */
data class CydeNixState(
    val inputCountLimit: Int = 4,
    val isEasyMode: Boolean = true,
    val useBioLogin: Boolean = false,
    val passcode: String = "",
    val confirmedPasscode: String = "",
    val isRetry: Boolean = false,
    val loginMethod: Resource<Unit> = Resource.Empty
) : MviState {

    /**
     * True once the first entry reaches inputCountLimit digits.
     */
    val isPasscodeComplete: Boolean
        get() = passcode.length >= inputCountLimit

    /**
     * The screen's names: confirming once the first entry is complete, the passcode length, the
     * biometric flag and the save result.
     */
    val isConfirmationMode: Boolean get() = isPasscodeComplete
    val passcodeLength: Int get() = inputCountLimit
    val isLoginBioEnabled: Boolean get() = useBioLogin
    val status: Resource<Unit> get() = loginMethod
}
