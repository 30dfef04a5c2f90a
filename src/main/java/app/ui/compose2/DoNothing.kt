/*
 * Shared no-argument callback whose invoke does nothing.
 */
package app.ui.compose2

object DoNothing : () -> Unit {
    override fun invoke() {
    }
}
