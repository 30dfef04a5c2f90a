/*
 * Starts a fetch: increments the idling resource, then emits the state with its fetch status reset
 * to Empty.
 */
package app.safetysetting.sydenix

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CardUsageState>.getSafetySettingLoadingCoroutine(
    processor: SydeNixProcessor,
    initialState: CardUsageState
) {
    processor.sydeNixScreenIdlingResource.increment()
    emit(
        initialState.copy(
            getSafetySettingStatus = Resource.Empty
        )
    )
}
