package lordelio

import app.auth.state.Resource
import app.model.NotificationSettings
import app.model.SafetySetting

/**
 * 利用金額アラート画面のステート操作.
 */
interface LordeLioReducer {

    /**
     * セキュリティ設定取得結果を適用する.
     */
    suspend fun applySafetySettingStatus(
        state: LordeLioState,
        safetySettingStatus: Resource<SafetySetting?>) : LordeLioState

    /**
     * セキュリティ設定の通知先項目を適用する.
     */
    suspend fun applyNotificationSettings(
        state: LordeLioState,
        safetySettingStatus: Resource<SafetySetting?>,
        notificationSettingList: List<NotificationSettings>) : LordeLioState
}
