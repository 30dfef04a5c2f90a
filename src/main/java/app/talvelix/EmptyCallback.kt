/*
 * A shared no-argument callback whose invoke returns without doing anything.
 */
package app.talvelix

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
