/*
 * Decrements the screen idling resource to balance resetSafetySettingData's increment, and emits
 * no state.
 */
package app.cardusage.notification

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<State>.handleSafetySettingDataError(
    processor: CardUsageNotificationProcessor2,
) {
    processor.cardUsageScreenIdlingResource.decrement()
}
