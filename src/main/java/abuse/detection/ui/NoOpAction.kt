/*
 * A shared, stateless zero-argument callback whose invocation does nothing.
 */
package abuse.detection.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
