package app.appbar

/**
 * Shared instance handed to onDismissRequest so dismiss requests trigger nothing.
 */
object NoOpDismiss : () -> Unit {
    override fun invoke(): Unit {
        // no-op: do not allow outside click to dismiss
    }
}
