package app.valdetra

/**
 * Callback that does nothing, for places that require a listener.
 */
object NoOpCallback3 : () -> Unit {
    override fun invoke() = Unit
}
