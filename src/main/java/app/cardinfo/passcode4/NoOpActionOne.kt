/*
 * Private singleton function object whose invocation does nothing and returns Unit.
 */
package app.cardinfo.passcode4

private object NoOpActionOne : () -> Unit {
    override fun invoke() = Unit
}
