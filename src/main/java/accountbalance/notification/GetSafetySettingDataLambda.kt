/*
 * Decrements the processor's screen idling resource when invoked and returns that call's result;
 * the collector gets no emission.
 */
package accountbalance.notification

import kotlinx.coroutines.flow.FlowCollector

internal class GetSafetySettingDataLambda(
    private val processor: AccountBalanceNotificationProcessor
) {
    suspend operator fun invoke(collector: FlowCollector<SafetySettingState>) =
        processor.accountBalanceNotificationScreenIdlingResource.decrement()
}
