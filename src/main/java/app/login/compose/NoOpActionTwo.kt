/*
 * Singleton function taking no arguments; calling it does nothing and returns Unit.
 */
package app.login.compose

internal object NoOpActionTwo : () -> Unit {
    override fun invoke() = Unit
}
