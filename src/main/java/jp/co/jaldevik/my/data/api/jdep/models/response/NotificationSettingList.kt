/*
 * Pairs a notification setting class with its on or off flag.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class NotificationSettingList(
    // お知らせ設定区分(varchar)
    val notificationClass: SafeSetNotificationClass,
    // お知らせ設定(byte)
    val notificationSign: Boolean,
)
