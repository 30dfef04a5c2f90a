/*
 * Callable object with an empty invoke, for places needing a no-op callback.
 */
package app.cardinfo.passcode

object NoOpActionThree : () -> Unit {
    override fun invoke() {}
}
