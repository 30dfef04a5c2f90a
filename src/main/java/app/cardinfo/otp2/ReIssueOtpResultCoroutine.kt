package app.cardinfo.otp2

import app.model.ReminderState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ReIssueOtpResultCoroutine(
    collector: FlowCollector<OtpState>,
    state: OtpState,
    authDependencies: OtpAuthDependencies,
    event: OtpEvent.ReIssueOTP
) {

    // Only Reminder launches resolve the REMIND label; every other launch mode uses INITIAL.
    val label     = if ( event.launchMode == LaunchMode.Reminder ) ReminderState.REMIND else ReminderState.INITIAL

    val resource = authDependencies.useCases
        .resolveLabel(label)

    collector.emit(state.copy(issuanceStatus = resource))
}
