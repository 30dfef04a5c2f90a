/*
 * Handles a ServiceError by first recording a fixed service code on the session, then emitting an
 * OnReceiveError event that marks the card INACTIVE and carries the error.
 */
package app.googlepay2

import app.auth.state.ServiceError
import app.googlepay.startsetting.Event
import app.model.CardActivationStatus
import app.model.ServiceCode
import app.ui2.NetworkErrorActivity

class ErrorHandler(
    private val session: NetworkErrorActivity,
    private val onEvent: (Event) -> Unit,
) : (ServiceError) -> Unit {
    override fun invoke(error: ServiceError) {
        session.trackAnalyticsState(ServiceCode.ServiceCode115227301)
        onEvent(
            Event.OnReceiveError(CardActivationStatus.INACTIVE, error),
        )
    }
}
