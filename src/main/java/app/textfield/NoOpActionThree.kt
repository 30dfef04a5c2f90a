/*
 * Does nothing when invoked; passed as a network error dialog setting callback.
 */
package app.textfield

object NoOpActionThree : () -> Unit {
    override fun invoke() {}
}
