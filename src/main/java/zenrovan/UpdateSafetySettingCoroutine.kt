/*
 * Emits the state with isLoading set, marking the start of an update.
 */
package zenrovan

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ContentChangeState>.updateSafetySettingCoroutine(state: ContentChangeState) {
    emit(
        state.copy(
            isLoading               = true,
        )
    )
}
