/*
 * Starts an update: increments the idling resource, resets the update status to Empty and sets the
 * transparent-loading flag.
 */
package app.safetysetting.sydenix

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CardUsageState>.updateSafetySettingLoadingCoroutine(
    processor: SydeNixProcessor,
    initialState: CardUsageState
) {
    processor.sydeNixScreenIdlingResource.increment()
    emit(
        initialState.copy(
            updateSafetySettingStatus = Resource.Empty,
            isTransparentLoading = true
        )
    )
}
