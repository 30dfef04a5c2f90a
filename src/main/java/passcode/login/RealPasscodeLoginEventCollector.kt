/*
 * Runs one event through the view model's state processor and writes every state it emits into the
 * view model's mutable state.
 */
package passcode.login

import jp.co.jaldevik.my.ui.login.passcode.logic.RealPasscodeLoginViewModel

class RealPasscodeLoginEventCollector(
    private val model: RealPasscodeLoginViewModel,
    private val intent: PasscodeLoginEvent
) {
    suspend fun invoke() {
        model.stateProcessor.process(
            model.state.value,
            model.effectChannel,
            this.intent
        ).collect {
            model.mutableState.value = it
        }
    }
}
