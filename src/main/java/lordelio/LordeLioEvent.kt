package lordelio

import jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.AlertChannel
import app.model.NotificationSettings
import app.model.SafetySetting
import ui.core.AuthStoreEvent

/**
 * 利用金額アラート画面のイベント.
 */
sealed class LordeLioEvent : AuthStoreEvent {

    /**
     * 初期化.
     */
    data class Initialize(val isInitialDisplay: Boolean) : LordeLioEvent()

    /**
     * セキュリティ設定項目の変更.
     */
    data class UpdateSafetySetting(val safetySetting: SafetySetting) : LordeLioEvent()

    /**
     * 通知設定のトグルボタンの状態変更.
     */
    data class UpdateToggleButton(val isToggleOn: Boolean,
                                  val toggleButtonType: AlertChannel,
    ) : LordeLioEvent()

    /**
     * 現在のセキュリティ設定内容の退避.
     */
    data class SaveCurrentNotificationSettingList(val currentNotificationSettingList: List<NotificationSettings>) : LordeLioEvent()

    /**
     * OSプッシュ通知の表示.
     */
    data class ShowOsPushNotification(val notificationSettingList: List<NotificationSettings>) : LordeLioEvent()
}
