/*
 * Reacts to loaded safety-setting state after initialization by sending screen events: error
 * dialogs for failures, or ErrorDismissed on first display when push is on but balance
 * notifications are off.
 */
package accountbalance.notification

import app.auth.state.ServiceStatusFailure
import app.auth.state.foldResourceAsync
import app.appbar.getPushNotificationEnabled
import app.model.isDisplayableError
import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.NotificationType
import kotlinx.coroutines.channels.Channel

internal suspend fun getSafetySettingData(
    state: SafetySettingState,
    eventFlow: Channel<ScreenEvent>,
    settings: SafetySettingAction.Initialize,
    processor: AccountBalanceNotificationProcessor
) {
    with(state) {
        // Account inquiry failures show a dialog only when they are not NotLinked and are judged
        // displayable.
        accountDataInquiry.onFailure {
            when {
                it is ServiceStatusFailure.NotLinked -> return@onFailure
                !isDisplayableError(it) -> return@onFailure
                else -> eventFlow.send(
                    ScreenEvent.ShowErrorDialog(
                        it,
                        settings,
                        NotificationType.NoType
                    )
                )
            }
        }
        // Safety-setting failures always show a dialog, with no filtering.
        safetySetting.onFailure { eventFlow.send(ScreenEvent.ShowErrorDialog(it, settings, NotificationType.NoType)) }
        // A null notificationSettingsList yields null, which fails the == true check, so nothing
        // is sent.
        safetySetting.foldResourceAsync(
            onSuccess = {
                val isPushSettingEnabled =  notificationSettingsList?.let { getPushNotificationEnabled(it) }
                val accountBalanceStatus = processor.balanceSource.isNotificationEnabled(app.notification.NotificationType.ACCOUNT_BALANCE)
                if (settings.isInitialDisplay && isPushSettingEnabled == true && !accountBalanceStatus)
                    eventFlow.send(ScreenEvent.ErrorDismissed)
            },
        )
    }
}
