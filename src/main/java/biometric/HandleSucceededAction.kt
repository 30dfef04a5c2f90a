/*
 * Maps a state emitted after a successful biometric event to a follow-up effect. A biometric
 * authentication error sends Idle, and any other service error sends a dialog carrying the error
 * and the triggering event.
 */
package biometric

import biometric.State
import kotlinx.coroutines.channels.Channel
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.CardInfoInquiryError

class HandleSucceededAction(
    private val effectChannel: Channel<AuthEffect>,
    private val event: AuthEvent.Succeeded
) {

    suspend operator fun invoke(state: State) {
        // Any card info that is not a Failure sends no effect at all.
        when (val cardInfo = state.cardInfo) {
                is Resource.Failure<*> -> HandleSucceededStep(effectChannel, event)(cardInfo.error)
                else -> Unit
        }
    }
    class HandleSucceededStep(private val effectChannel: Channel<AuthEffect>, private val event: AuthEvent.Succeeded) {
        suspend operator fun invoke(error: ServiceError) {
            // Only this one error type is treated as quiet, and every other ServiceError surfaces
            // to the user through the dialog.
            when (error) {
                is CardInfoInquiryError.BiometricAuthenticationError ->
                    effectChannel.send(AuthEffect.Idle)
                else ->
                    effectChannel.send(AuthEffect.ShowDialog(appError = error, sourceEvent = event))
            }
        }
    }
}
