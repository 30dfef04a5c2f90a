/*
 * Zero-argument callback that does nothing; LoginSettingsScreen's default onNext.
 */
package app.login

/**
 * 何もしない空のアクション
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
