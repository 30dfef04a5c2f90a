/*
 * A shared, stateless zero-argument callback that returns Unit without side effects.
 */
package abuse.detection.ui

object NoOpHandler : () -> Unit {
    override fun invoke() = Unit
}
