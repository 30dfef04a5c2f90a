/*
 * Emits one copy of the held State into the collector with isLoading set to true and every other
 * field kept.
 */
package app.cardusage

import kotlinx.coroutines.flow.FlowCollector

class SafetyLoadingCoroutine(private val state: State) {
    suspend operator fun invoke(collector: FlowCollector<State>) {
        collector.emit(
            state.copy(
                isLoading = true
            )
        )
    }
}
