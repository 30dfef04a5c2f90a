package app.biometric

/**
 * A no-op callback used as the error dialog's tap action.
 */
object DismissAction : () -> Unit {
    override fun invoke() {}
}
