package app.cardinfo.otp

/**
 * 何もしない処理
 */
object NoOpAction : () -> Unit {
    /**
     * Used where a dialog callback is required but nothing should happen.
     */
    override fun invoke() {
        // No operation
    }
}
