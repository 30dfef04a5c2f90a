/*
 * Holds one push notification setting update: a class code plus an on/off flag. createRequest
 * derives the code from an AlertType through PushNotificationClass.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.AlertType

/**
 * プッシュ通知設定状況更新API - 入力データ
 */
data class PushNoticeRequest(
    /**
     * プッシュ通知種別
     */
    val pushNotificationClass: String,
    /**
     * プッシュ通知オンオフ
     */
    val pushNotificationSign: Boolean
) : Request {
    companion object{

        fun createRequest(pushNotificationType: AlertType, pushNotificationSign: Boolean): PushNoticeRequest {
            // Example: OVERDUE with true gives class "3" and sign true.
            return PushNoticeRequest(
                PushNotificationClass.fromPushNotificationType(pushNotificationType).id,
                pushNotificationSign
            )
        }
    }
}
