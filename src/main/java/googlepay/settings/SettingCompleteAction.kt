/*
 * One-shot results of a link tap, sent over a channel rather than kept as state.
 */
package googlepay.settings

sealed class SettingCompleteAction {
    object Confirmed : SettingCompleteAction()
    object Dismissed : SettingCompleteAction()
}
