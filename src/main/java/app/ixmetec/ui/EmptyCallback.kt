/*
 * A singleton callback whose invoke returns without doing any work.
 */
package app.ixmetec.ui

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
