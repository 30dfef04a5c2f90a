/*
 * Shared no-argument callback object whose invocation does nothing and returns Unit.
 */
package app.talretro

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
