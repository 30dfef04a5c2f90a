/*
 * Fetches the one-time token from the processor's repository and emits the state given at
 * construction, with its token replaced by the result.
 */
package app.seltanor

import kotlinx.coroutines.flow.FlowCollector

internal class RequestTokenStep(private val state: State, private val processor: SeltaNorProcessor) {
    suspend fun run(sink: FlowCollector<State>) {
        val delegated = processor.tokenSource.getExternalSiteOnetimeToken()

        val state = this.state.copy(externalSiteOnetimeToken = delegated)
        sink.emit(state)
    }
}
