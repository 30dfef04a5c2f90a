/*
 * Defines one-off screen events: dismissing an error, or showing an error dialog.
 */
package accountbalance.notification

import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.NotificationType
import app.auth.state.ServiceError

sealed class ScreenEvent {
    object ErrorDismissed : ScreenEvent()
    /**
     * Carries the error with the action and toggle type it came from.
     */
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: SafetySettingAction,
        val toggleButtonType: NotificationType
    ) : ScreenEvent()
}
