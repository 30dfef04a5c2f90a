/*
 * Do-nothing callback passed as the error dialog's cancel action.
 */
package autologin

internal object NoOpActionF : () -> Unit {
    override fun invoke() = Unit
}
