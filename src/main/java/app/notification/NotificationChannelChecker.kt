/*
 * Decides whether notifications of a given type can reach the user. The app-wide permission must
 * be on, and from Android O the channel named by describeTransfer for the type's AppName must not
 * be blocked. Below Android O, only the app-wide setting counts.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import repository.TransferManager

/**
 * OSの通知設定を確認するクラス
 */
class NotificationChannelChecker(
    private val context: Context,
    private val channelNameResolver: TransferManager
) : NotificationChecker {
    override fun isNotificationEnabled(type: NotificationType): Boolean {
        // アプリ全体でOS通知の許可状態を取得
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // チャンネル設定の取得
        val desiredChannelName =
            channelNameResolver.describeTransfer(type.getChannelPriority())
        // Channels exist only from Android O, so earlier versions have none to look up.
        val notificationChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerCompat.getNotificationChannel(desiredChannelName)
        } else {
            null
        }
        // OSの通知許可状態を取得
        var notificationEnabled = notificationManagerCompat.areNotificationsEnabled()
        // A channel that cannot be found does not block. For example, with notifications enabled
        // for the app, channel importance NONE gives false, and a missing channel gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知設定が許可される前提で、指定のチャンネルも許可されているかの判定条件を追加
            notificationEnabled =
                // アプリ毎の通知設定
                notificationEnabled &&
                        // チャンネル毎の通知設定
                        (notificationChannel == null || notificationChannel.importance != NotificationManager.IMPORTANCE_NONE)
        }
        return notificationEnabled
    }

}
