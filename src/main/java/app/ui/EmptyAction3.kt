/*
 * Singleton no-argument function whose invoke does nothing and returns Unit.
 */
package app.ui

object EmptyAction3 : () -> Unit {
    override operator fun invoke() = Unit
}
