package cardinfo.passcode.change

import app.model.ServiceType
import kotlinx.coroutines.channels.Channel

/**
 * @see PasscodeScreen
 */
internal suspend fun ChangeCardInfoPasscodeStateProcessor.handleShowAnyScreen(
    state: State,
    intent: Intent.ShowAnyPasscodeScreen,
    eventEmitter: Channel<Event>
) {
    // When the current passcode is required, each of the three screens reports its own service
    // type.
    if (state.needsCurrentPasscode) {
        return when (intent.currentDisplayScreen) {
            PasscodeScreen.CurrentPasscode -> eventEmitter.send(Event.SendAnalytics(ServiceType.Service240))
            PasscodeScreen.NewPasscode -> eventEmitter.send(Event.SendAnalytics(ServiceType.Service241))
            PasscodeScreen.Confirmation -> eventEmitter.send(Event.SendAnalytics(ServiceType.Service242))
        }
    }
    // Without a current passcode that screen is never shown, so it sends no analytics.
    return when (intent.currentDisplayScreen) {
        PasscodeScreen.NewPasscode -> eventEmitter.send(Event.SendAnalytics(ServiceType.Service234))
        PasscodeScreen.Confirmation -> eventEmitter.send(Event.SendAnalytics(ServiceType.Service235))
        PasscodeScreen.CurrentPasscode -> Unit
    }
}
