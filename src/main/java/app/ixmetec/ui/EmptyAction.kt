/*
 * An object-level no-op: calling invoke has no effect at all.
 */
package app.ixmetec.ui

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
