package app.codedisplay

/**
 * Handles the Pause event by stopping the tick handler and clearing barcode time.
 * Corresponds to: handlePauseScreen in CodeDisplayStateProcessor.kt
 */
suspend fun pauseScreenUpdate(
    state: CodeDisplayState,
    collector: kotlinx.coroutines.flow.FlowCollector<CodeDisplayState>
) {
    // Zeroing the time together with the flag makes a later OnTick skip the timer update entirely.
    collector.emit(
        state.copy(
            barcodeRemainingTime = 0L,
            handlesOnTick = false
        )
    )
}
