package app.seltanor

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * First step of Load: shows loading before the request runs.
 */
internal class FetchOnetimeTokenStep(private val state: State) {
    suspend fun run(sink: FlowCollector<State>) {
        // just set loading resource and go next
        val state = this.state.copy(externalSiteOnetimeToken = Resource.Loading)
        sink.emit(state)
    }
}
