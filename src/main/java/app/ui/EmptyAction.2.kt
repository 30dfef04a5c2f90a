package app.ui

/**
 * Shared no-op callback for handlers that must be given but should do nothing.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {}
}
