package lordelio

import app.appbar.getPushNotificationEnabled
import app.auth.state.foldResourceAsync
import app.notification.NotificationType
import kotlinx.coroutines.channels.Channel
import jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.AlertChannel

/**
 * Handles the safety setting status result and updates the dialog.
 *
 * ### Logic:
 * - Fold the getSafetySettingStatus result of the current state.
 * - On success:
 *   - If this is the initial dialog display,
 *     and push notification is enabled, but the notification feature toggle is OFF,
 *     → Emit [LordeLioAction.HideDialog].
 *
 * - On failure:
 *   - Emit [LordeLioAction.ShowDialog] with the error result.
 */
internal suspend fun LordeLioState.safetySettingDataCollector(
    processor: LordeLioProcessor2,
    settings: LordeLioEvent.Initialize,
    resultFlow: Channel<LordeLioAction>
) {
    // Only a failed status call leads to a dialog here; a success emits nothing unless it is the
    // first display with push on and the overuse alert feature off. Success after the first
    // display, or with push off, leaves the result flow untouched. A null settings list counts as
    // push disabled, because only an exact true passes the check.
    getSafetySettingStatus.foldResourceAsync(
        onSuccess = { response ->
            // Get the current push notification setting
            val isNotificationEnabled =
                notificationSettingList?.let { getPushNotificationEnabled(it) } == true

            // Check if the app-level notification feature is enabled
            val hasAppLevelNotificationsEnabled =
                processor.featureToggles.isNotificationEnabled(NotificationType.OVERUSE_ALERT)

            if (settings.isInitialDisplay &&
                isNotificationEnabled &&
                !hasAppLevelNotificationsEnabled
            ) {
                // On initial display, if the notification toggle is ON but the app-level feature is OFF, hide the dialog.
                resultFlow.send(LordeLioAction.HideDialog)
            }
        },
        onFailure = { error ->
            // On API failure, show the dialog with the error and no toggle
            resultFlow.send(
                LordeLioAction.ShowDialog(
                    appError = error,
                    sourceEvent = settings,
                    toggleButtonType = AlertChannel.NoType
                )
            )
        }
    )
}
