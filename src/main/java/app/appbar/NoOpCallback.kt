/*
 * Callback that does nothing, used as the dialog's default onConfirm.
 */
package app.appbar

object NoOpCallback : () -> Unit {
    override fun invoke(): Unit {
    }
}
