package overuse.alert

/**
 * Shared function object whose invoke does nothing, usable as an empty callback.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
