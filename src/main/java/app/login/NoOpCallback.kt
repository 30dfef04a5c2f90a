/*
 * Zero-argument callback that does nothing; the first argument to NetworkErrorDialogSettings.
 */
package app.login

/**
 * なにもしない空のコールバック
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
