/*
 * Callable object whose invoke does nothing, serving as an empty callback.
 */
package app.cardinfo.passcode

object NoOpActionTwo : () -> Unit {
    override fun invoke() {}
}
