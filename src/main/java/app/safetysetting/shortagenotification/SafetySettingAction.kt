package app.safetysetting.shortagenotification

import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.NotificationChannel2
import ui.core.AuthStoreEvent

/**
 * ActionとはEffectを投げるイベント情報の意味を持つ。
 */
sealed class SafetySettingAction : AuthStoreEvent {

    /**
     * 初期化イベントを表す。
     *
     * @property isInitialDisplay 初回起動か否かを表す
     */
    data class InitializeAction(val isInitialDisplay: Boolean) : SafetySettingAction()

    /**
     * 支払額不足お知らせアラート設定変更イベント
     *
     * @property isToggleOn トグルがONかOFFかを表す
     * @property toggleButtonType トグルの種別を表す
     */
    data class UpdateSafetySettingAction(
        val isToggleOn: Boolean,
        val toggleButtonType: NotificationChannel2
    ) : SafetySettingAction()

    /**
     * Errorダイアログ除去イベント
     */
    object DismissAction : SafetySettingAction()
}
