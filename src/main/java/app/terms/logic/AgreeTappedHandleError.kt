/*
 * Reports a service failure by sending an error-dialog effect that carries the event that caused
 * it.
 */
package app.terms.logic

import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

internal suspend fun agreeTappedHandleError(
    effects: Channel<TermsEffect>,
    error: ServiceError,
    sourceEvent: TermsEvent
) {
    effects.send(TermsEffect.ShowErrorDialog(error, sourceEvent))
}
