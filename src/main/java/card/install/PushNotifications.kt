/*
 * Push setup abstraction: mapping an AppName to a channel id, clearing shown notifications, and
 * registering with an optional id plus success and error callbacks.
 */
package card.install

import app.auth.state.ServiceError
import app.model.AppName

interface PushNotifications {
    fun getChannelId(pushNotificationChannel: AppName): String
    fun cancelAllNotifications()
    fun registerPushNotifications(
        id: String?,
        onSuccess: (pushNotificationChannel: String, cardSelfId: String) -> Unit,
        onError: (error: ServiceError) -> Unit
    )
}
