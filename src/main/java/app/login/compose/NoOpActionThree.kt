/*
 * Singleton function taking no arguments; calling it does nothing and returns Unit.
 */
package app.login.compose

internal object NoOpActionThree : () -> Unit {
    override fun invoke() = Unit
}
