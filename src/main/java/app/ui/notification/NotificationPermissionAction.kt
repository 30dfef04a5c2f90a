package app.ui.notification

import ui.core.AuthStoreEvent

/**
 * Inputs to the notification permission screen; each is handled by a separate branch of
 * NotificationPermissionStateProcessor.process.
 */
sealed class NotificationPermissionAction : AuthStoreEvent {

    /**
     * Action called when the agree button is pressed
     * @param onSuccess Callback invoked with the two resulting IDs on success
     * @param onFailure Callback invoked on failure
     */
    data class AgreeButtonTapped(
        val onSuccess: (
            nextScreenId: String,
            soulTransferId: String,
        ) -> Unit,
        val onFailure: () -> Unit,
    ) : NotificationPermissionAction()

    /**
     * Action called when the received push ID has been defined
     * @param pushId Push ID
     * @param cardSelfPushId Push ID of the card itself
     */
    data class OnReceivedPushId(
        val pushId: String,
        val cardSelfPushId: String,
    ) : NotificationPermissionAction()

    /**
     * Action called when the received push ID has not been defined
     */
    object NotReceivedPushId : NotificationPermissionAction()

    /**
     * Action called when the reject notification button is pressed
     */
    object DenyButtonTapped : NotificationPermissionAction()
}
