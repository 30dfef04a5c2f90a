/*
 * Immutable holder for push notification settings, auth data, an emergency flag and usage data.
 */
package app.model

data class AppLaunch(
    // プッシュ通知設定一覧
    val pushNotificationSettingList: List<PushNotificationSettingList2>,
    val authData: AuthData2,
    // 緊急重要サイン
    val emergencyExistSign: Boolean,
    // 利用状況データ
    val usageData: UsageData,
)
