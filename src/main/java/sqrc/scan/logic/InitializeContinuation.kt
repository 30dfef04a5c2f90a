/*
 * Applies the initialize event: copies the launch screen, biometrics flag and issue type into
 * state, and derives the entry point from the launch screen.
 */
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
    // Without a valid license, the initialized flag is set before the back effect is sent, and the
    // state below is still emitted.
    if (!state.isRightLicense) {
        effectFlags.initialized = true
        effects.send(ScanEffect.BackPressed)
    }
    collector.emit(
        state.copy(
            fromScreenType = event.fromScreenType,
            canUseBiometrics = event.canUseBiometrics,
            // The entry point follows from the screen the scan was opened from
            functionType = when (event.fromScreenType) {
                ScreenId.EKYC -> EntryPoint.NEW_REGISTRATION
                ScreenId.LOGIN_TOP -> EntryPoint.FIRST_LOGIN
                ScreenId.CARD_INFO_INQUIRY,
                ScreenId.CARD_CHANGE,
                ScreenId.CARD_INFO_PASSCODE_SETTING_MENU,
                    -> EntryPoint.CARD_INQUIRY

                else -> EntryPoint.ADD_AUTH
            },
            sqrcIssueType = event.sqrcIssueType,
        )
    )
}
