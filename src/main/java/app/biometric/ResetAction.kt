package app.biometric

/**
 * A no-op callback used as the error dialog's load-screen action.
 */
object ResetAction : () -> Unit {
    override fun invoke() {}
}
