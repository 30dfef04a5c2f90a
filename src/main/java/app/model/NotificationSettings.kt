/*
 * Pairs a notification channel type with whether it is enabled; the Parcelize plugin generates the
 * parceling code.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationSettings(
    /**
     * 通知タイプ
     */
    val notificationType: NotificationChannel2,

    /**
     * 通知設定
     *
     * true : 設定した通知タイプの通知を受け取る
     * false : 設定した通知タイプの通知を受け取らない
     */
    val notificationEnabled: Boolean
) : Parcelable
