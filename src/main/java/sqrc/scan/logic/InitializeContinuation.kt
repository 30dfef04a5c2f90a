package sqrc.scan.logic

import app.model.EntryPoint
import app.model.ScreenId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SqrcScanProcessor.handleInitialize(
    collector: FlowCollector<ScanState>,
    state: ScanState,
    effects: Channel<ScanEffect>,
    event: ScanEvent.Initialize,
) {
    // Without the right license the screen backs out, but the state below is still emitted.
    if (!state.isRightLicense) {
        // Marked initialized before BackPressed is sent.
        effectFlags.initialized = true
        effects.send(ScanEffect.BackPressed)
    }
    collector.emit(
        state.copy(
            fromScreenType = event.fromScreenType,
            canUseBiometrics = event.canUseBiometrics,
            // The entry point follows from the screen the scan was opened from
            functionType = when (event.fromScreenType) {
                ScreenId.SELECT_AUTH_METHOD -> EntryPoint.NEW_REGISTRATION
                ScreenId.PAYMENT_PASSWORD_INPUT -> EntryPoint.FIRST_LOGIN
                ScreenId.TRANSACTION_HISTORY,
                ScreenId.CHECK_BALANCE,
                ScreenId.AID_INFO_DISPLAY,
                    -> EntryPoint.CARD_INQUIRY

                else -> EntryPoint.ADD_AUTH
            },
            sqrcIssueType = event.sqrcIssueType,
        )
    )
}
