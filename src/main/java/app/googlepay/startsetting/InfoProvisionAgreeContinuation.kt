/*
 * Fetches registration info from the processor's repository and turns the outcome into one action
 * on the shared events channel. On success it sends a push-tokenize request that carries the
 * fetched info. On failure it sends an error dialog that holds the caller's retry event. The two
 * private classes are the success and failure handlers passed to foldResourceAsync, and each of
 * them only sends to the channel.
 */
package app.googlepay.startsetting

import app.auth.state.ServiceError
import app.auth.state.foldResourceAsync
import app.model.GooglePayRegistrationInfo
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class InfoProvisionAgreeContinuation @Inject constructor(
    private val processor: GooglePayStartSettingScreenProcessor
) {

    suspend operator fun invoke(
        events: Channel<Action>,
        onRetry: Event.OnRetry
    ) {
        // On success start push tokenization, on failure show a retryable error dialog
        processor.repository.getGooglePayRegisterInfo().foldResourceAsync(
            InfoProvisionAgreeCollector(events)::invoke,
            InfoProvisionAgreeSubmitter(events, onRetry)::invoke
        )
    }

    private class InfoProvisionAgreeCollector @Inject constructor(
        private val events: Channel<Action>
    ) {
        suspend operator fun invoke(
            value: GooglePayRegistrationInfo
        ) {
            events.send(Action.PushTokenize(value))
        }
    }

    private class InfoProvisionAgreeSubmitter @Inject constructor(
        private val events: Channel<Action>,
        private val onRetry: Event.OnRetry
    ) {
        suspend operator fun invoke(
            error: ServiceError
        ) {
            // This is the only error dialog in these files sent with the flag true; the others
            // pass false.
            events.send(
                Action.ShowErrorDialog(error, onRetry, true)
            )
        }
    }
}
