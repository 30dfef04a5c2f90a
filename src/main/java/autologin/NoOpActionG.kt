/*
 * Do-nothing callback passed as the error dialog's tap-event action.
 */
package autologin

internal object NoOpActionG : () -> Unit {
    override fun invoke() = Unit
}
