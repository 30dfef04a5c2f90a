package lordelio

import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion handler for Safety Setting.
 *
 * This handler ensures that the safety setting processing, even when an error occurs,
 * still decrements the idling resource.
 */
internal suspend fun FlowCollector<LordeLioState>.safetySettingErrorHandler(
    processor: LordeLioProcessor2,
    throwable: Throwable?
) {
    // Runs on completion, error or not, so the idling resource count goes back down after the
    // increment made before processing.
    processor.lordeLioScreenIdlingResource.decrement()
}
