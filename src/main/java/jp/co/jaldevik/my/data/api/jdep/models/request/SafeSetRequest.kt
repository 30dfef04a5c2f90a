/*
 * Builds a safety-setting update request from a SettingsUpdate variant. It picks a setting class
 * code and fills only the lists and amount that the variant carries. Each list entry from the app
 * model is converted through ModelMapper, and any field a variant does not set stays null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.mapper.ModelMapper
import app.model.SettingsUpdate

/**
 * The null defaults let each variant set only its own fields by name.
 */
data class SafeSetRequest(
    val settingClass: String,
    val notificationSettingList: List<RequestNotificationSettingList>? = null,
    val balanceNotificationSettingAmount: String? = null,
    val cardSelfUserList: List<RequestCardSelfUserList>? = null
): Request {
    /**
     * The when is exhaustive without an else branch, so a new SettingsUpdate subtype must get its
     * own case here.
     */
    companion object {
        /**
         * Codes by variant: UsageRestriction is "5" with users only; UsageNotification "3" and
         * LordeLio "4" carry notifications and users; AccountDataInquiry2 "1" carries
         * notifications only; AccountBalanceNotification "2" carries notifications plus the
         * amount.
         */
        fun updateSafetySetting(updateSafetySetting: SettingsUpdate): SafeSetRequest = when (updateSafetySetting) {
            is SettingsUpdate.UsageRestriction -> SafeSetRequest("5", cardSelfUserList = updateSafetySetting.cardSelfUserList.map { ModelMapper.toRequestCardSelfUserList(it) })
            is SettingsUpdate.UsageNotification -> SafeSetRequest("3", notificationSettingList = updateSafetySetting.notificationSettingList.map { ModelMapper.toRequestNotificationSettingList(it) }, cardSelfUserList = updateSafetySetting.cardSelfUserList.map { ModelMapper.toRequestCardSelfUserList(it) })
            is SettingsUpdate.LordeLio -> SafeSetRequest("4", notificationSettingList = updateSafetySetting.notificationSettingList.map { ModelMapper.toRequestNotificationSettingList(it) }, cardSelfUserList = updateSafetySetting.cardSelfUserList.map { ModelMapper.toRequestCardSelfUserList(it) })
            is SettingsUpdate.AccountDataInquiry2 -> SafeSetRequest("1", notificationSettingList = updateSafetySetting.notificationSettingList.map { ModelMapper.toRequestNotificationSettingList(it) })
            is SettingsUpdate.AccountBalanceNotification -> SafeSetRequest("2", notificationSettingList = updateSafetySetting.notificationSettingList.map { ModelMapper.toRequestNotificationSettingList(it) }, balanceNotificationSettingAmount = updateSafetySetting.balanceNotificationSettingAmount)
        }
    }
}
