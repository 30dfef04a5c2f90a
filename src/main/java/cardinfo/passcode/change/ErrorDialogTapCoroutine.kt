/*
 * Picks a reset policy for the error dialog's source and emits the state with that policy applied
 * and no error type shown.
 */
package cardinfo.passcode.change

import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ErrorType
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ResetPolicy
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChangeCardInfoPasscodeStateProcessor.handleErrorDialogButtonTapped(
    intent: Intent2.ErrorDialogButtonTapped,
    state: State,
    emit: FlowCollector<State>,
) {
    val error = intent.appError
    val sourceEvent = intent.sourceEvent
    val hasPassword = state.needsCurrentPasscode

    val policy = if (sourceEvent is Intent2.StateMapper) {
        // first throws if no policy matches; only StateMapper sources are matched, and others keep
        // NO_RESET.
        ResetPolicy.values().first {
            it.matches(hasPassword, error, sourceEvent)
        }
    } else {
        ResetPolicy.NO_RESET
    }

    emit.emit(withPasscodeError(state, policy, ErrorType.NONE))
}
