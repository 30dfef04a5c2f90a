/*
 * Singleton no-argument callback that ignores every call and returns at once.
 */
package app.googlepay2

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
