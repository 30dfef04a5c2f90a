/*
 * A do-nothing listener object, usable wherever a no-argument callback is required.
 */
package app.ixmetec.ui

object EmptyListener : () -> Unit {
    override fun invoke() {
    }
}
