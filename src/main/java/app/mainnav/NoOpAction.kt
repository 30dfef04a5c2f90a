/*
 * Shared no-argument callback whose invocation does nothing at all.
 */
package app.mainnav

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
