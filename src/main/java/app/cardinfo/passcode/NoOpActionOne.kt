/*
 * Callable object whose invoke does nothing, usable as an empty callback.
 */
package app.cardinfo.passcode

object NoOpActionOne : () -> Unit {
    override fun invoke() {}
}
