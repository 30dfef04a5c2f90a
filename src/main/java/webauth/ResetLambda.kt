package webauth

/**
 * Callback object with an empty body; calling it has no effect.
 */
internal object ResetLambda : () -> Unit {
    override operator fun invoke() {
    }
}
