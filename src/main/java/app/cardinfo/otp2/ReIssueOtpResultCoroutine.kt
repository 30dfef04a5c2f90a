/*
 * Requests a new OTP through catalogApi and emits the result as the state's issuanceStatus.
 */
package app.cardinfo.otp2

import app.auth.state.mapNotNull
import app.model.ReminderState
import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity.LaunchMode
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ReIssueOtpResultCoroutine(
    collector: FlowCollector<OtpState>,
    state: OtpState,
    authDependencies: OtpAuthDependencies,
    event: OtpEvent.ReIssueOTP
) {

    // Only the reset-passcode remind mode asks for REMIND; every other launch mode uses INITIAL.
    val label     = if ( event.launchMode == LaunchMode.MODE_REMIND_OTP_FOR_RESET_PASSCODE ) ReminderState.REMIND else ReminderState.INITIAL

    val resource = authDependencies.catalogApi
        .issueOTP(label).mapNotNull()

    // Copies the original state, so this replaces the Loading status from the first phase.
    collector.emit(state.copy(issuanceStatus = resource))
}
