/*
 * Adapts push-notification channel handling, a settings flag and a device-side call to the
 * TransferManager interface, with each override forwarding straight to one collaborator.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.currentDateTimeString
import repository.TransferManager
import app.model.AppName
import app.notify.SignInApi
import app.prefs.SettingsRepository
import card.install.PushNotifications

class PushSettingsRepository(private val channelStore: PushNotifications, private val deviceStore: SignInApi, private val notificationApi: SettingsRepository) : TransferManager {

    override fun describeTransfer(pushNotificationChannel: AppName): String {
        // Returns the channel ID registered for the given app name.
        return channelStore.getChannelId(pushNotificationChannel)
    }

    override fun cancelAll() {
        channelStore.cancelAllNotifications()
    }

    override fun observeProgress(random: String?, onSuccess: (String, String) -> Unit, onFailure: (ServiceError) -> Unit) {
        // Callbacks are passed through unchanged, so success and failure are reported by
        // registerPushNotifications.
        channelStore.registerPushNotifications(random, onSuccess, onFailure)
    }

    override suspend fun resume() {
        // Always records the permission prompt as shown, whatever the earlier state.
        notificationApi.setBiometricsEnabled(true)
    }

    override suspend fun startTransfer(s: String, random: String): Resource<Unit> {
        // The current date-time string is generated at call time and sent along with both
        // arguments.
        return deviceStore.changePassword(s, random, currentDateTimeString())
    }
}
