/*
 * Does nothing when invoked; passed as the error dialog's after-action callback.
 */
package app.textfield

object NoOpActionOne : () -> Unit {
    override fun invoke() {}
}
