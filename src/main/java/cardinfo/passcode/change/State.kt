/*
 * Immutable snapshot of the passcode-change screen, defaulting to empty passcodes, no error
 * reason, a successful card setting and CARD_INFO_INQUIRY; the checks below compare passcode
 * lengths with six.
 */
package cardinfo.passcode.change

import app.auth.state.Resource
import app.model.ScreenId
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ErrorType
import ui.core.MviState

// 状态：不可变的数据类，描述当前界面长什么样
data class State(
    val needsCurrentPasscode: Boolean = false,
    val currentPasscode: String = "",
    val newPasscode: String = "",
    val newPasscodeDisplayReason: ErrorType = ErrorType.NONE,
    val confirmPasscode: String = "",
    val canUseBiometrics: Boolean = false,
    val isNavigateBack: Boolean = false,
    val cardInfoSetting: Resource<Unit> = Resource.Success(Unit),
    val fromScreen: ScreenId = ScreenId.CARD_INFO_INQUIRY
) : MviState {

    fun isCurrentPasscodeInvalid(): Boolean {
        return this.needsCurrentPasscode && this.currentPasscode.length != 6
    }
    
    /**
     * Reports invalid only once the current passcode passes, so with needsCurrentPasscode true and
     * a two-character current passcode, both this and isNewPasscodeValid return false.
     */
    fun isNewPasscodeInvalid(): Boolean {
        return !isCurrentPasscodeInvalid() && newPasscode.length != 6
    }
    
    fun isNewPasscodeValid(): Boolean {
        return !isCurrentPasscodeInvalid() && newPasscode.length == 6
    }
}
