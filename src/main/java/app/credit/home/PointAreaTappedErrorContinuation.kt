/*
 * Reports a failed point-area tap by sending a ShowErrorDialog action that carries both the error
 * and the event that started the flow.
 */
package app.credit.home

import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

internal class PointAreaTappedErrorContinuation(
    private val actionCollector : Channel<CreditHomeAction>,
    private val sourceEvent: CreditHomeEvent
) {
    suspend operator fun invoke(error: ServiceError) {
        actionCollector.send(CreditHomeAction.ShowErrorDialog(error, sourceEvent))
    }

}
