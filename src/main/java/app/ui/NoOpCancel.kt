/*
 * Empty callback used as the default onDismiss of CommonAlertDialog.
 */
package app.ui

object NoOpCancel : () -> Unit {
    override operator fun invoke() {}
}
