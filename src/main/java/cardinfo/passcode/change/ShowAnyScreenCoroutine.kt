/*
 * Sends the analytics event for the passcode screen now on display. The service type is chosen by
 * the displayed field and by whether the current passcode is needed.
 */
package cardinfo.passcode.change

import app.model.ServiceType
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.PasscodeField
import kotlinx.coroutines.channels.Channel

/**
 * @see PasscodeField
 */
internal suspend fun ChangeCardInfoPasscodeStateProcessor.handleShowAnyScreen(
    state: State,
    intent: Intent2.ShowAnyPasscodeScreen,
    eventEmitter: Channel<Event>
) {
    // When the current passcode is required, each of the three fields maps to its own service
    // type.
    if (state.needsCurrentPasscode) {
        return when (intent.currentDisplayScreen) {
            PasscodeField.CurrentPasscode -> eventEmitter.send(Event.SendAnalyticsAndOperation(ServiceType.Service240))
            PasscodeField.NewPasscode -> eventEmitter.send(Event.SendAnalyticsAndOperation(ServiceType.Service241))
            PasscodeField.Confirmation -> eventEmitter.send(Event.SendAnalyticsAndOperation(ServiceType.Service242))
        }
    }
    // Without it, only the new passcode and confirmation screens send events; a CurrentPasscode
    // screen sends nothing.
    return when (intent.currentDisplayScreen) {
        PasscodeField.NewPasscode -> eventEmitter.send(Event.SendAnalyticsAndOperation(ServiceType.Service234))
        PasscodeField.Confirmation -> eventEmitter.send(Event.SendAnalyticsAndOperation(ServiceType.Service235))
        PasscodeField.CurrentPasscode -> Unit
    }
}
