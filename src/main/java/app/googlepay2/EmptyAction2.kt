/*
 * Shared no-argument callback whose invocation does nothing at all.
 */
package app.googlepay2

object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
