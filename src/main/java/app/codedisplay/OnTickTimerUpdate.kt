package app.codedisplay

/**
 * Handles the OnTick event by updating barcode remaining time.
 * Only updates if handlesOnTick is true.
 * Corresponds to: handleOnTick in CodeDisplayStateProcessor.kt
 */
internal suspend fun onTickTimerUpdate(
    state: CodeDisplayState,
    processor: CodeDisplayStateProcessor,
    event: CodeDisplayEvent.OnTick,
    collector: kotlinx.coroutines.flow.FlowCollector<CodeDisplayState>
) {
    if (state.handlesOnTick) {
        // Corrected time can come out negative once the barcode has expired, so it is clamped to
        // zero below.
        val correctedTime = processor.navigator.toCorrectedTime(event.currentTime)
        val remaining = correctedTime.coerceAtLeast(0L)
        // Ticking stops in the same emission that reaches zero, e.g. -250 becomes 0 with
        // handlesOnTick false.
        collector.emit(
            state.copy(
                barcodeRemainingTime = remaining,
                handlesOnTick = remaining > 0
            )
        )
    }
}
