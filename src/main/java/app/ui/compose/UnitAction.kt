/*
 * Singleton () -> Unit callback; calling it has no effect at all.
 */
package app.ui.compose

object UnitAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
