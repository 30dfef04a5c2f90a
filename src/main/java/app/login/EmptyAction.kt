/*
 * Zero-argument callback that does nothing; LoginSettingsScreen uses it as default onBack.
 */
package app.login

/**
 * 何もしない空のアクション
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
