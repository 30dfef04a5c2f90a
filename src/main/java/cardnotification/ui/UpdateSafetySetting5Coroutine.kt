package cardnotification.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion path: only clears isLoading, keeping all other state; the throwable is not read.
 */
internal class UpdateSafetySetting5Coroutine(
    private val state: ContentChangeState
) {
    suspend operator fun invoke(flowCollector: FlowCollector<ContentChangeState>, e: Throwable?) {
        val newState = state.copy(
            isLoading = false
        )
        flowCollector.emit(
            value = newState
        )
    }
}
