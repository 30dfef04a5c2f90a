/*
 * Maps the main-card setting result code to exactly one action on the channel.
 */
package app.googlepay.result

import kotlinx.coroutines.channels.Channel
import app.auth.state.SessionState

class MainCardSettingEffect(
    private val setting: GooglePayResultEvent.ResultMainCardSettingEvent,
    private val flow: Channel<GooglePayResultAction>
) {
    suspend operator fun invoke() {
        // Only -1 goes back; any other code, e.g. 0, opens the error dialog with a new event
        // carrying that code, LoggedOut and false.
        if (setting.resultCode == -1) {
            flow.send(GooglePayResultAction.BackAction)
        } else {
            flow.send(
                GooglePayResultAction.ShowErrorDialogAction(
                    SessionState.LoggedOut,
                    GooglePayResultEvent.ResultMainCardSettingEvent(setting.resultCode),
                    false
                )
            )
        }
    }
}
