/*
 * Singleton function taking no arguments; calling it does nothing.
 */
package app.login.compose

internal object NoOpActionOne : () -> Unit {
    override fun invoke() = Unit
}
