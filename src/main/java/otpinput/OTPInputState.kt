/*
 * Holds the OTP input screen state: the issuance and authentication Resources, error-screen flags,
 * Int signal fields and per-slot lists for four digit fields.
 */
package otpinput

import androidx.compose.ui.focus.FocusRequester
import app.auth.state.Resource
import app.model.OTPAuthLockInfo
import app.model.OtpIssuance
import ui.core.MviState

/**
 * Every list defaults to four entries, one per digit slot, with only the first slot enabled;
 * copy() shares these mutable lists between the old and new state rather than duplicating them.
 */
data class OTPInputState(
    val issuerStatus: Resource<OtpIssuance>? = null,
    val authStatus: Resource<OTPAuthLockInfo>? = null,
    val galvoRoScreenShow: Boolean = false,
    val commonErrorScreenShow: Boolean = false,
    val resetOTPEnteredSignal: Int = 0,
    val anyDialogShownSignal: Int = 0,
    val resetInputAndShowKeyboardSignal: Int = 0,
    val requestFocusSignal: Int = 0,
    // active position
    val cursorPosition: Int = 0,
    // entered digits
    val enteredDigits: MutableList<String> = mutableListOf("", "", "", ""),
    // disabled digit => false, enabled => true
    val enabledPositionAsFlags: MutableList<Boolean> = mutableListOf(true, false, false, false),
    // cursor offset
    val cursorOffsets: MutableList<Int> = mutableListOf(
        7,
        7,
        7,
        7,
    ),
    // focus requester for each digit field
    val focusRequesters: MutableList<FocusRequester> = mutableListOf(
        FocusRequester(),
        FocusRequester(),
        FocusRequester(),
        FocusRequester(),
    ),
) : MviState {
    /**
     * True when either Resource is Resource.Empty or galvoRoScreenShow is set;
     * commonErrorScreenShow does not count.
     */
    fun hasErrorState() =
        issuerStatus is Resource.Empty
                || authStatus is Resource.Empty || galvoRoScreenShow
}
