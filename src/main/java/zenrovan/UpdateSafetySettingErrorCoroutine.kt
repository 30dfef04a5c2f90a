package zenrovan

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs when the update flow ends; the error, if any, is not stored in state, only the loading flag
 * is cleared.
 */
suspend fun FlowCollector<ContentChangeState>.updateSafetySettingErrorCoroutine(
    state: ContentChangeState,
    error: Throwable?,
) {
    emit(
        state.copy(
            isLoading               = false,
        )
    )
}
