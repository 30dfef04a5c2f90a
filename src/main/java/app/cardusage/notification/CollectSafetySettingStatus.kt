/*
 * Turns the fetched safety setting resource into one-shot effects after an Initialize event,
 * sending them on the given channel. On success, and only on initial display, it sends the push
 * prompt when push is enabled in the stored notification settings but the feature toggles report
 * CARD_USAGE disabled. On failure it sends an error dialog that carries the error and the
 * Initialize event, with no toggle type.
 */
package app.cardusage.notification

import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.NotificationMethod
import app.appbar.getPushNotificationEnabled
import app.auth.state.foldResourceAsync
import app.model.SafetySetting
import app.notification.NotificationType
import kotlinx.coroutines.channels.Channel

internal suspend fun collectSafetySettingStatus(
    state: State,
    processor: CardUsageNotificationProcessor2,
    action: Event.Initialize,
    effects: Channel<Effect>
) {
    state.getSafetySettingStatus.foldResourceAsync(
        onSuccess = { _: SafetySetting? ->
            // PUSH通知の有効・無効判定
            val isPushNotificationEnabled =
                state.notificationSettingsList?.let {
                    // A null settings list counts as push disabled, so no prompt is sent.
                    getPushNotificationEnabled(it)
                } ?: false
            // 初期表示時、PUSH通知が有効かつ CARD_USAGE が無効の場合は通知許可を促す。
            if (action.isInitialDisplay) {
                if (isPushNotificationEnabled && !processor.featureToggles.isNotificationEnabled(NotificationType.CARD_USAGE)) {
                    effects.send(Effect.ShowPushNotificationPrompt)
                }
            }
        },
        onFailure = {
            effects.send(
                Effect.ShowErrorDialog(
                    appError = it,
                    sourceEvent = action,
                    toggleButtonType = NotificationMethod.NoType
                )
            )
        },
    )
}
