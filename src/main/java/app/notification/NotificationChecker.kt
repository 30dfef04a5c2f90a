package app.notification

/**
 * 通知許可の状態を確認するインターフェース
 */
interface NotificationChecker {
    /**
     * 通知許可状態を確認する
     * @param notificationType 通知タイプ
     * @return true 通知許可状態 false 通知拒否状態
     */
    fun isNotificationEnabled(notificationType: NotificationType): Boolean
}
