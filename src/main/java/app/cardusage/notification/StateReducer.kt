/*
 * Declares how fetched or updated safety setting resources fold into State. fetchUsageNotice calls
 * withUpdatedSafetySetting through the processor's navigator.
 */
package app.cardusage.notification

import app.auth.state.Resource
import app.model.NotificationSettings
import app.model.SafetySetting

/**
 * Of the two methods, only withSafetySettingData also takes a notification settings list.
 */
interface StateReducer {

    /**
     * 利用・解約通知設定状態に反映。
     */
    fun withSafetySettingData(
        state: State,
        resource: Resource<SafetySetting?>,
        resNotificationSettingsList: List<NotificationSettings>
    ): State

    /**
     * 利用・解約通知設定 更新リソース状態に反映。
     */
    fun withUpdatedSafetySetting(
        state: State,
        resource: Resource<SafetySetting?>
    ): State
}
