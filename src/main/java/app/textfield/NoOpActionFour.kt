/*
 * Does nothing when invoked; passed as the error dialog's tap-event callback.
 */
package app.textfield

object NoOpActionFour : () -> Unit {
    override fun invoke() {}
}
