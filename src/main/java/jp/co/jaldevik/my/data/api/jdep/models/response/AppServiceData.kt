/*
 * Describes a service entry: its frame type, offered service ids and display flags.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AppServiceData(
    val flameNo: FrameType,
    val offerServiceIdList: List<String>,
    val detailBadgeDisplayTargetClosingYm: String? = null,
    val cmsBadgeDisplaySign: Boolean? = null,
    val paymentMethodChangeDisplaySign: Boolean,
    val switchOperationLimitDate: String? = null,
    val unreadNotificationSign: Boolean
)
