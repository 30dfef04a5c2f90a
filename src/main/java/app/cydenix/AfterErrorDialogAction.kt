/*
 * Turns a tapped error-dialog button into one follow-up effect on the effect channel; invoke
 * suspends if the send has to wait.
 */
package app.cydenix

import jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.AuthSettingStep
import kotlinx.coroutines.channels.Channel
import ui.screen.ScreenTransition
import app.auth.state.ServiceState

class AfterErrorDialogAction(
    private val state: CydeNixEvent.ErrorDialogButtonTappedEvent,
    private val emitter: Channel<CydeNixEffect>
) {
    suspend operator fun invoke() {
        // ServiceUnavailable and InvalidPasscode restart the screen with a push transition, and
        // any other error reopens the biometrics confirmation step.
        when (state.appError) {
            is ServiceState.ServiceUnavailable, is ServiceState.InvalidPasscode -> {
                emitter.send(CydeNixEffect.StartScreenEffect(ScreenTransition.ENTER_PUSH))
            }
            else -> {
                emitter.send(CydeNixEffect.ShowDialogEffect(AuthSettingStep.BIOMETRICS_CONFIRM))
            }
        }
    }
}
