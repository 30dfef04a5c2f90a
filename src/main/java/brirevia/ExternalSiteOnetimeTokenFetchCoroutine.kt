/*
 * Reads a token resource from the processor's data source and emits the state carrying it, other
 * fields unchanged.
 */
package brirevia

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetch the new Token
 */
internal suspend fun FlowCollector<State>.externalSiteOnetimeTokenFetchCoroutine(
    state: State,
    processor: BrireViaProcessorImpl,
) {
    // The whole resource is stored, so a failure reaches the state too.
    processor.dataSource.getExternalSiteOnetimeToken().let { externalSiteOnetimeToken ->
        state.copy(
            externalSiteOnetimeToken = externalSiteOnetimeToken,
        )
    }.run {
        emit(this)
    }
}
