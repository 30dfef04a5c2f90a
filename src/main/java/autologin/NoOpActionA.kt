/*
 * Do-nothing callback, the default neutral action of showErrorDialog.
 */
package autologin

internal object NoOpActionA : () -> Unit {
    override fun invoke() = Unit
}
