/*
 * Pairs a push notification category string with whether notifications of that category are on.
 */
package app.model

/**
 * プッシュ通知設定一覧
 *
 * @property pushNotificationClass プッシュ通知クラス
 * @property pushNotificationSign プッシュ通知有無サイン
 */
data class PushNotificationSettingList2(
        val pushNotificationClass: String,
        val pushNotificationSign: Boolean
) {

    /**
     * Labels the output PushNotificationSettingList and prints both properties.
     */
    override fun toString(): String =
            "PushNotificationSettingList(pushNotificationClass=$pushNotificationClass, " +
                    "pushNotificationSign=$pushNotificationSign)"
}
