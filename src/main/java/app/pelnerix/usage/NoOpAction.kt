/*
 * Callback that does nothing, for slots that require a click action.
 */
package app.pelnerix.usage

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
