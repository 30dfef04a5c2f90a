package app.codedisplay

/**
 * Handles the Pause event's state step, which does nothing.
 * Corresponds to: handlePauseScreen in CodeDisplayStateProcessor.kt
 */
suspend fun pauseScreenNoOp(
    @Suppress("UNUSED_PARAMETER") state: CodeDisplayState
) {
    // No-op.
}
