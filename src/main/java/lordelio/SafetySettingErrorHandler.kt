package lordelio

import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal error handler for Safety Setting.
 *
 * This handler ensures that any error occurring during the safety setting processing
 * still decrements the idling resource.
 */
private suspend fun FlowCollector<LordeLioState>.safetySettingErrorHandler(
    processor: LordeLioProcessor,
    throwable: Throwable
) {
    // Runs on any error so the idling resource count still goes back down after the increment made
    // before processing.
    processor.idlingResource.decrement()
}
