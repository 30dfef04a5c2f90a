package app.biometric

/**
 * A no-op callback used as the error dialog's cancel action.
 */
object CancelAction : () -> Unit {
    override fun invoke() {}
}
