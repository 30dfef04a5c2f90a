/*
 * Result payload: an optional notification list plus a required unread flag.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class NotificationInfoResultData(
    // お知らせ情報一覧(List)
    val notificationList: List<NotificationListData> ? = null,
    // 未読お知らせ有無フラグ(byte)
    val unreadNotificationSign: Boolean
)
