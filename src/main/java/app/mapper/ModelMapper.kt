package app.mapper

import app.model.CardSelfUserInfo
import app.model.NotificationSettings
import jp.co.jaldevik.my.data.api.jdep.models.request.RequestCardSelfUserList
import jp.co.jaldevik.my.data.api.jdep.models.request.RequestNotificationSettingList
import jp.co.jaldevik.my.data.api.jdep.models.response.Flag
import jp.co.jaldevik.my.data.api.jdep.models.response.SafeSetNotificationClass

/**
 * Converts between the API models and the app models.
 */
object ModelMapper {

    fun toRequestNotificationSettingList(settings: NotificationSettings): RequestNotificationSettingList =
        RequestNotificationSettingList(
            notificationClass = SafeSetNotificationClass.values().first { it.toNotificationType() == settings.notificationType }.value,
            notificationSign = settings.notificationEnabled,
        )

    /**
     * Flags go out as their wire codes; a null flag stays unset.
     */
    fun toRequestCardSelfUserList(user: CardSelfUserInfo): RequestCardSelfUserList =
        RequestCardSelfUserList(
            userSerialNumber = user.userSerialNumber,
            notificationFlag = user.notificationEnabled?.let(::flagValue),
            notificationAmount = user.notificationAmount,
            allDealRestriction = user.allDealRestricted?.let(::flagValue),
            overseasUsageRestriction = user.overseasUsageRestricted?.let(::flagValue),
            ecUsageRestriction = user.ecUsageRestricted?.let(::flagValue),
            financeUsageRestriction = user.financeUsageRestricted?.let(::flagValue),
        )

    private fun flagValue(on: Boolean): String = (if (on) Flag.TRUE else Flag.FALSE).value
}
