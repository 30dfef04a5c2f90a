/*
 * Sends a start-screen action for phone number registration only when the dialog's source error is
 * the unregistered mobile phone lock state. Any other error sends nothing.
 */
package introduction

import jp.co.jaldevik.my.ui.dorlerix.introduction.logic.IntroductionEffect
import app.auth.state.ServiceLockState
import kotlinx.coroutines.channels.Channel

internal suspend fun IntroductionStateProcessor.handleNavigateScreen(
    event: IntroductionEvent.NavigateOnDialogEvent,
    emitter: Channel<IntroductionAction>
) {
    if (event.sourceEvent is ServiceLockState.MobilePhoneNumberUnregistered) {
        emitter.send(IntroductionAction.StartScreen(IntroductionEffect.RegistrationPhoneNumber))
    }
}
