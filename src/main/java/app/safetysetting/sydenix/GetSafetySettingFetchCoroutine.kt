/*
 * Makes one suspending repository call and then emits a single state; the reducer, not this code,
 * decides how the result merges into the starting state.
 */
package app.safetysetting.sydenix

import app.model.NoticeCategory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches the use-limit safety setting and emits the reduced state.
 */
internal suspend fun FlowCollector<CardUsageState>.getSafetySettingFetchCoroutine(
    processor: SydeNixProcessor,
    initialState: CardUsageState
) {
    val result = processor.repository.getSafetySetting(NoticeCategory.USE_LIMIT)
    emit(
        processor.reducer.withGetSafetySettingStatus(
            oldState = initialState,
            status = result
        )
    )
}
