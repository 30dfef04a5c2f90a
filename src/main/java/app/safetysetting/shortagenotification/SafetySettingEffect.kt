/*
 * Defines the effects the safety setting screen can produce: doing nothing, or showing an error
 * dialog that carries the ServiceError, the action that caused it and the affected toggle type.
 */
package app.safetysetting.shortagenotification

import app.auth.state.ServiceError
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.NotificationChannel2

sealed class SafetySettingEffect {

    /**
     * NoOpの処理
     */
    object NoOpEffect : SafetySettingEffect()

    /**
     * エラーダイアログ表示の処理
     */
    data class ShowErrorDialogEffect(
        val appError: ServiceError,
        val sourceEvent: SafetySettingAction,
        val toggleButtonType: NotificationChannel2
    ) : SafetySettingEffect()
}
