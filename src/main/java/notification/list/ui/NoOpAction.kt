/*
 * A shared function object whose invocation does nothing, usable wherever a callback is required.
 */
package notification.list.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
