/*
 * Stateless shared callback that does nothing when invoked.
 */
package app.ui

object NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
