package app.model

/**
 * お知らせ履歴
 *
 * @property notificationList お知らせ一覧
 * @property unreadNotificationSign 未読お知らせ有無
 */
data class NotificationHistory(
    val notificationList: List<NotificationData>,
    val unreadNotificationSign: Boolean
)
