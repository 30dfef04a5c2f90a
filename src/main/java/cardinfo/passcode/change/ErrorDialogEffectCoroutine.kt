package cardinfo.passcode.change

import app.auth.state.ServerError
import kotlinx.coroutines.channels.Channel

internal suspend fun ChangeCardInfoPasscodeStateProcessor.handleErrorDialogButtonTappedEffect(
    intent: Intent.ErrorDialogButtonTapped,
    eventEmitter: Channel<Event>
) {
    when (intent.sourceEvent) {
        Intent.StateMapper.PasscodeMapper -> {
            // A passcode submit that failed with ServiceUnavailable leaves the screen instead of
            // resubmitting.
            if (intent.appError is ServerError.ServiceUnavailable) {
                eventEmitter.send(Event.ExitScreen(null))
                return
            }
            eventEmitter.send(Event.Submit)
        }

        Intent.StateMapper.NoneMapper -> {
            // Any server error from the no-passcode path exits; other errors only cancel.
            if (intent.appError is ServerError) {
                eventEmitter.send(Event.ExitScreen(null))
                return
            }
            eventEmitter.send(Event.Cancel)
        }
    }
}
