/*
 * Turns a tap on the error dialog's button into one follow-up event on the channel. The event
 * depends on which mapper raised the error and on the error's type; other source events send
 * nothing.
 */
package cardinfo.passcode.change

import app.auth.state.ServiceState2
import kotlinx.coroutines.channels.Channel

internal suspend fun ChangeCardInfoPasscodeStateProcessor.handleErrorDialogButtonTappedEffect(
    intent: Intent2.ErrorDialogButtonTapped,
    eventEmitter: Channel<Event>
) {
    when (intent.sourceEvent) {
        Intent2.StateMapper.PasscodeMapper -> {
            // An unavailable service exits the screen instead of submitting again.
            if (intent.appError is ServiceState2.ServiceUnavailable) {
                eventEmitter.send(Event.ExitScreen(null))
                return
            }
            eventEmitter.send(Event.Submit)
        }

        Intent2.StateMapper.NoneMapper -> {
            if (intent.appError is ServiceState2) {
                eventEmitter.send(Event.ExitScreen(null))
                return
            }
            eventEmitter.send(Event.Cancel)
        }

        else -> Unit
    }
}
