/*
 * After a load, checks the state's usage details; only a Failure makes the nested class send a
 * ShowDialog event with that error and the Load action that triggered it.
 */
package app.ui.latestusage

import app.auth.state.Resource
import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

class LoadDetailsContinuation(
    private val events: Channel<LatestUsageReportEvent>,
    private val loadAction: LatestUsageReportAction.Load,
) {

    suspend operator fun invoke(state: State) {
        val usageDetails = state.latestUsageDetails

        // show a dialog when loading the details failed
        if (usageDetails is Resource.Failure) {
            LoadDetailsErrorContinuation(events, loadAction)(usageDetails.error)
        }
    }

    class LoadDetailsErrorContinuation(
        private val events: Channel<LatestUsageReportEvent>,
        private val loadAction: LatestUsageReportAction.Load,
    ) {
        suspend operator fun invoke(error: ServiceError) {
            // send suspends while the channel has no room, so this returns only once the event is
            // accepted.
            events.send(LatestUsageReportEvent.ShowDialog(error, loadAction))
        }
    }
}
