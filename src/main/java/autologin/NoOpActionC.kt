/*
 * Do-nothing callback, the default dismiss action of showErrorDialog.
 */
package autologin

internal object NoOpActionC : () -> Unit {
    override fun invoke() = Unit
}
