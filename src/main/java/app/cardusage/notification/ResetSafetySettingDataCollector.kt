/*
 * Marks the screen busy on the idling resource, then emits state with the fetch resource cleared.
 */
package app.cardusage.notification

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * 取得リソースを初期状態に戻して発行。
 */
internal suspend fun FlowCollector<State>.resetSafetySettingData(
    state: State,
    processor: CardUsageNotificationProcessor2
) {
    // Each increment needs a matching decrement, as in handleSafetySettingDataError.
    processor.cardUsageScreenIdlingResource.increment()
    emit(
        state.copy(
            getSafetySettingStatus = Resource.Empty
        )
    )
}
