/*
 * Android implementation of PushNotifications built on NotificationManagerCompat and the NCMB SDK.
 * Registration runs in order: it stops unless notifications are enabled, initializes NCMB with a
 * key pair chosen by id, creates one channel per AppName on API 26 and later, then requests the
 * device token through CardInstallCallback.
 */
package card.install

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.auth.state.ServiceError
import app.model.AppName
import com.solrelor.mbaas.core.NCMB
import com.solrelor.mbaas.core.NCMBInstallation
import card.install.CardInstallCallback

class AndroidPushNotifications(val context: Context) : PushNotifications {
    override fun getChannelId(pushNotificationChannel: AppName): String {
        // With a single branch, every AppName maps to the same id; because the when is an
        // expression, a new AppName constant will not compile until it gets a branch.
        return when (pushNotificationChannel) {
            AppName.DEFAULT -> "com.solrelor.mbaas.push.channel"
        }
    }

    override fun cancelAllNotifications() {
        NotificationManagerCompat.from(context).cancelAll()
    }

    override fun registerPushNotifications(
        id: String?,
        onSuccess: (pushNotificationChannel: String, cardSelfId: String) -> Unit,
        onError: (error: ServiceError) -> Unit
    ) {
        // Returning here skips NCMB initialization, and neither onSuccess nor onError is called.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return
        }

        // An id of "07" selects its own application and client key pair; any other id, including
        // null, selects the default pair.
        when (id) {
            "07" -> Pair(
                "APPLICATION_KEY_PLACEHOLDER_07",
                "CLIENT_KEY_PLACEHOLDER_07"
            )
            else -> Pair(
                "APPLICATION_KEY_PLACEHOLDER",
                "CLIENT_KEY_PLACEHOLDER"
            )
        }.let { (applicationKey, clientKey) ->
            NCMB.initialize(context, applicationKey, clientKey)
        }

        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channelを作成
            AppName.values().forEach { pushNotificationChannel ->
                val notificationChannel = NotificationChannel(
                    getChannelId(pushNotificationChannel),
                    pushNotificationChannel.label,
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = null
                }
                NotificationManagerCompat.from(context).createNotificationChannel(notificationChannel)
            }
        }

        val installation = NCMBInstallation.getCurrentInstallation()
        // Both callbacks go to CardInstallCallback with the installation and this instance; this
        // method calls neither of them itself.
        installation.getDeviceTokenInBackground(CardInstallCallback(onError, installation, this, onSuccess))
    }
}
