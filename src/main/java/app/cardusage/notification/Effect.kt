/*
 * One-shot screen effects: an error dialog that carries the failing event and toggle, or the push
 * permission prompt.
 */
package app.cardusage.notification

import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.NotificationMethod
import app.auth.state.ServiceError

sealed class Effect {
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: Event,
        val toggleButtonType: NotificationMethod
    ) : Effect()

    object ShowPushNotificationPrompt : Effect()
}
