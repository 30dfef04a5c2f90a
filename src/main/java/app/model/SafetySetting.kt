/*
 * A Parcelable container of notification settings. Every field defaults to null, so callers can
 * fill in only the parts they have, and @Parcelize generates the parcel code.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SafetySetting(
        val settingType: NoticeCategory? = null,
        val notificationSettingList: List<NotificationSettings>? = null,
        val balanceNotificationSettingAmount: String? = null,
        val mailAddress: String? = null,
        val cardSelfUserList: List<CardSelfUserInfo>? = null
) : Parcelable
