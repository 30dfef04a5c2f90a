/*
 * Empty callback used as the default onConfirm of CommonAlertDialog.
 */
package app.ui

object NoOpConfirm : () -> Unit {
    override operator fun invoke() {}
}
