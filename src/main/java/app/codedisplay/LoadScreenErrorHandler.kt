package app.codedisplay

/**
 * Completion handler for the Initialized event: decrements the idling resource.
 * Corresponds to: handleLoadScreen in CodeDisplayStateProcessor.kt
 */
internal suspend fun loadScreenErrorHandler(
    processor: CodeDisplayStateProcessor,
    collector: kotlinx.coroutines.flow.FlowCollector<*>,
    error: Throwable?
) {
    // Runs on completion whatever the error; the error itself is ignored here.
    processor.idlingResource.decrement()
}
