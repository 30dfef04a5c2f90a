/*
 * Turns a toggle's new on/off value into an UpdateSafetySetting action tagged NotificationType.APP
 * and passes it to the injected dispatch callback.
 */
package brilerex

import accountbalance.notification.SafetySettingAction
import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.NotificationType

/**
 * 「このサービスからのアプリ内通知」トグルボタンの状態を変更時に呼び出す処理.
 */
class AppNotificationToggleAction(
    private val dispatch: (SafetySettingAction) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(isToggleOn: Boolean) {
        val action = SafetySettingAction.UpdateSafetySetting(
            isToggleOn = isToggleOn,
            toggleButtonType = NotificationType.APP
        )
        // Dispatch is called exactly once per invoke, whether the toggle is on or off.
        dispatch(action)
    }
}
