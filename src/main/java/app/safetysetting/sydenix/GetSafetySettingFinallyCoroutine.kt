/*
 * Decrements the screen idling resource to balance the loading step's increment; the cause is
 * ignored.
 */
package app.safetysetting.sydenix

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CardUsageState>.getSafetySettingFinallyCoroutine(
    processor: SydeNixProcessor,
    cause: Throwable?
) {
    processor.sydeNixScreenIdlingResource.decrement()
}
