/*
 * Zero-argument callback whose invocation does nothing, for slots that require a function.
 */
package app.home.compose

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
