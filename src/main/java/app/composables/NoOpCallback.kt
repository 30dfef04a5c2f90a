/*
 * Stateless no-argument callback that does nothing when invoked.
 */
package app.composables

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // NO OP
    }
}
