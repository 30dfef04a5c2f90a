package elredor

import ui.core.AuthStoreEvent

/**
 * RequestPushNotification loads status; UpdatePushNotification requests a toggle change.
 */
sealed class Action : AuthStoreEvent {
    object RequestPushNotification : Action()
    data class UpdatePushNotification(val pushNotificationEnabled: Boolean) : Action()

    /** The switch's new value, as the screen sends it. */
    typealias ToggleChanged = UpdatePushNotification
}
