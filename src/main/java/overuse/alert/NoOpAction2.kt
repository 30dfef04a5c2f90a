package overuse.alert

/**
 * Close handler for the error dialog that does nothing.
 */
object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
