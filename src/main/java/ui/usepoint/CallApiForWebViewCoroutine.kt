/*
 * Emits a copy of the given state marked as loading, with its other fields unchanged.
 */
package ui.usepoint

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun callApiForWebViewCoroutine(
    state: UsePointState,

    collector : FlowCollector<UsePointState>
){
    collector.emit(state.copy(isLoading = true))
}
