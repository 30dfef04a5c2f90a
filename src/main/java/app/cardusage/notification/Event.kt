/*
 * Inputs the card usage notification store reacts to, each an AuthStoreEvent, covering initial
 * display, setting updates, toggle changes and notification list handling.
 */
package app.cardusage.notification

import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.NotificationMethod
import app.model.NotificationSettings
import app.model.SafetySetting
import ui.core.AuthStoreEvent

/**
 * Initialize drives collectSafetySettingStatus: its isInitialDisplay flag decides whether the push
 * prompt may be sent, and the event is passed back as sourceEvent in ShowErrorDialog.
 */
sealed class Event : AuthStoreEvent {

    /**
     * 通知設定の初期表示。
     */
    data class Initialize(val isInitialDisplay: Boolean) : Event()

    /**
     * 利用・解約通知設定変更。
     */
    data class UpdateSafetySetting(val safetySetting: SafetySetting) : Event()

    /**
     * トグルボタン更新。
     */
    data class UpdateToggleButton(val isToggleOn: Boolean, val toggleButtonType: NotificationMethod) : Event()

    /**
     * 現在の通知設定保存。
     */
    data class SaveCurrentNotificationSettingList(val currentNotificationSettingList: List<NotificationSettings>) : Event()

    /**
     * MEMO: 初期表示時のOS側のPUSH通知チェック。
     */
    data class ShowOsPushNotification(val notificationSettingList: List<NotificationSettings>) : Event()
}
