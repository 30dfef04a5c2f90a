package notification.list.ui

/**
 * Shared stateless singleton, usable wherever a callback is required but ignored.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {
        // Intentionally empty placeholder callback.
    }
}
