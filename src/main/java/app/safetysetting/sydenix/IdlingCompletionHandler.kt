/*
 * Marks the UpdateSafetySetting flow as finished for Espresso by decrementing the processor's
 * idling counter.
 */
package app.safetysetting.sydenix

import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion Handler for [CardUsageAction.UpdateSafetySetting].
 */
internal class IdlingCompletionHandler(
    private val processor: SydeNixProcessor
) : suspend (FlowCollector<CardUsageState>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CardUsageState>, cause: Throwable?) {
        // Runs whatever the cause is; decrementing below zero makes CountingIdlingResource throw.
        processor.sydeNixScreenIdlingResource.decrement()
    }
}
