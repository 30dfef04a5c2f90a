package accountbalance.notification

import app.auth.state.ServiceStatusFailure
import app.auth.state.foldError
import app.auth.state.foldResourceAsync
import app.model.AccountPredicates
import app.notification.NotificationCategory
import app.pushsetting.getPushNotificationEnabled
import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.NotificationType
import kotlinx.coroutines.channels.Channel

/**
 * Reports load errors for the screen and, on first display, signals dismissal when push is enabled
 * but account-balance notifications are off.
 */
internal suspend fun getSafetySettingData(
    state: SafetySettingState,
    eventFlow: Channel<ScreenEvent>,
    settings: SafetySettingAction.Initialize,
    processor: AccountBalanceNotificationProcessor
) {
    with(state) {
        // A not-linked account and non-displayable errors are dropped silently; only other
        // failures open the error dialog.
        accountDataInquiry.foldError {
            when {
                it is ServiceStatusFailure.NotLinked -> return@foldError
                !AccountPredicates.isDisplayableError(it) -> return@foldError
                else -> eventFlow.send(
                    ScreenEvent.ShowErrorDialog(
                        it,
                        settings,
                        NotificationType.NoType
                    )
                )
            }
        }
        // Any safety-setting failure is shown without filtering, unlike the account inquiry above.
        safetySetting.foldError { eventFlow.send(ScreenEvent.ShowErrorDialog(it, settings, NotificationType.NoType)) }
        safetySetting.foldResourceAsync(
            onSuccess = {
                val isPushSettingEnabled =  notificationSettingsList?.getPushNotificationEnabled()
                val accountBalanceStatus = processor.balanceSource.isEnabled(NotificationCategory.ACCOUNT_BALANCE)
                if (settings.isInitialDisplay && isPushSettingEnabled == true && !accountBalanceStatus)
                    eventFlow.send(ScreenEvent.ErrorDismissed)
            },
        )
    }
}
