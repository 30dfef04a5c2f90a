package app.cardinfo.otp

/**
 * 何もしない処理
 */
object DismissAction : () -> Unit {
    /**
     * Does nothing; the dialog closes without any extra action.
     */
    override fun invoke() {
        // No operation
    }
}
