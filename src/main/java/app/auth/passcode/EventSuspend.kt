/*
 * Runs one intent through the view model's state processor, starting from its current state, and
 * writes each emitted state back into the view model.
 */
package app.auth.passcode

import jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.logic.RealPasscodeAuthViewModel
import kotlinx.coroutines.flow.FlowCollector

object EventSuspend {

    suspend fun RealPasscodeAuthViewModel.run(event: PasscodeIntent) = stateProcessor.process(
        state.value,
        events,
        event
    ).collect(StateSink(this))
}

class StateSink(private val viewModel: RealPasscodeAuthViewModel) : FlowCollector<PasscodeAuthState> {
    override suspend fun emit(value: PasscodeAuthState) {
        // The last state emitted is the one that stays.
        viewModel.mutableState.value = value
    }
}
