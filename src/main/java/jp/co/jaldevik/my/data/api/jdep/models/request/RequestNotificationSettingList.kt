package jp.co.jaldevik.my.data.api.jdep.models.request

/**
 *  通知設定リスト情報
 */
data class RequestNotificationSettingList(
    /**
     * プッシュ通知種別
     */
    val notificationClass: String,
    /**
     * プッシュ通知オンオフ
     */
    val notificationSign: Boolean
)
