/*
 * Do-nothing callback, the default confirm action of showErrorDialog.
 */
package autologin

internal object NoOpActionB : () -> Unit {
    override fun invoke() = Unit
}
