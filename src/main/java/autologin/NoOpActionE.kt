/*
 * Do-nothing callback passed as the error dialog's load-screen action.
 */
package autologin

internal object NoOpActionE : () -> Unit {
    override fun invoke() = Unit
}
