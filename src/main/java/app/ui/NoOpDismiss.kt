/*
 * Empty callback for CommonAlertDialog's onDismissRequest, so dismiss requests do nothing.
 */
package app.ui

object NoOpDismiss : () -> Unit {
    override operator fun invoke() {}
}
