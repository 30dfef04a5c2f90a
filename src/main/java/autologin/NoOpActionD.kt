/*
 * Do-nothing callback passed as afterAction to the activity's error dialog.
 */
package autologin

internal object NoOpActionD : () -> Unit {
    override fun invoke() = Unit
}
