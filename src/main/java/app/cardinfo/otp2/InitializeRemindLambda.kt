/*
 * Issues an OTP when the screen initializes. The launch mode picks reminder or initial issuance,
 * and the mapped result is stored as the issuance status.
 */
package app.cardinfo.otp2

import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity
import app.auth.state.Resource
import app.auth.state.mapNotNull
import app.model.ReminderState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OtpState>.initializeRemindLambda(
    processor: OtpAuthDependencies,
    initialize: OtpEvent.Initialize,
    state: OtpState,
) {
    // Only the remind launch mode asks for the reminder status; every other mode is initial
    val reminderState = when (initialize.launchMode) {
        CardInfoOTPInputActivity.LaunchMode.MODE_REMIND_OTP_FOR_RESET_PASSCODE -> ReminderState.REMIND
        else -> ReminderState.INITIAL
    }
    val cardInfo = processor.catalogApi.issueOTP(
        reminderState,
    ).mapNotNull()
    // shouldExitScreen is true only when the mapped result is Success2; any other result leaves it
    // false, so the screen stays open.
    emit(
        state.copy(
            issuanceStatus = cardInfo,
            shouldExitScreen = cardInfo is Resource.Success2,
        )
    )
}
