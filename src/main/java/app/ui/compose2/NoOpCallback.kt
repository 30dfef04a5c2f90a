/*
 * Module-internal callback singleton; invoke returns Unit and does nothing else.
 */
package app.ui.compose2

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
