package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * 通知設定データ
 */
data class SettingData(
    val settingClass: String,
    val notificationSettingList: List<NotificationSettingList>? = null,
    val balanceNotificationSettingAmount: String? = null,
    val mailAddress: String? = null,
    val cardSelfUserList: List<ResponseCardSelfUserList>? = null
)
