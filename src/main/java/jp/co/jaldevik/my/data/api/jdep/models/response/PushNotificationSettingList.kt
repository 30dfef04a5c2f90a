/*
 * Pairs a push notification class string with a boolean on/off sign.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PushNotificationSettingList(
    val pushNotificationClass: String,
    val pushNotificationSign: Boolean
)
