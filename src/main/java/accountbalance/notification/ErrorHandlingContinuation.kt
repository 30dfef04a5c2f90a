/*
 * Handles a failure by decrementing the processor's screen idling resource, without emitting any
 * state.
 */
package accountbalance.notification

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SafetySettingState>.errorHandling(
    cause: Throwable,
    processor: AccountBalanceNotificationProcessor
) = processor.run { accountBalanceNotificationScreenIdlingResource.decrement() }
