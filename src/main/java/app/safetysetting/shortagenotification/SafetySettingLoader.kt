/*
 * Turns a loaded state into one-shot effects sent on the effect channel: an error dialog for a
 * failed account inquiry, another for a failed safety-setting load, then NoOpEffect after a
 * successful load on first display. The two failure checks run independently, so a state where
 * both failed sends two dialogs in that order. Every dialog carries initializeAction and NoType.
 */
package app.safetysetting.shortagenotification

import app.appbar.getPushNotificationEnabled
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.NotificationChannel2
import kotlinx.coroutines.channels.Channel
import app.model.isDisplayableError
import app.notification.NotificationType
import app.auth.state.Resource
import app.auth.state.ServiceStatusFailure
import app.auth.state.foldResourceAsyncDefault

class SafetySettingLoader(
    private val actionFlow: Channel<SafetySettingEffect>,
    private val initializeAction: SafetySettingAction.InitializeAction,
    private val presenter: NextValteNoProcessorImpl
) : suspend (SafetySettingState) -> Unit {
    override suspend operator fun invoke(state: SafetySettingState) {
        // カード情報取得失敗
        val accountDataInquiryResult = state.accountDataInquiry
        if (accountDataInquiryResult is Resource.Failure) {
            val err = accountDataInquiryResult.error
            // 未連携でない場合はエラーダイアログ
            if (err !is ServiceStatusFailure.NotLinked) {
                // 表示可能なエラーのみ表示
                if (isDisplayableError(err)) {
                    // Sent only for a failure that is not NotLinked and that isDisplayableError
                    // accepts; a NotLinked account never produces a dialog here.
                    actionFlow.send(
                        SafetySettingEffect.ShowErrorDialogEffect(err, initializeAction, NotificationChannel2.NoType)
                    )
                }
            }
        }

        // 提供サービス情報取得失敗
        val safetySettingResult = state.safetySetting
        if (safetySettingResult is Resource.Failure) {
            actionFlow.send(
                SafetySettingEffect.ShowErrorDialogEffect(
                    safetySettingResult.error,
                    initializeAction,
                    NotificationChannel2.NoType
                )
            )
        }

        //設定状態を見て画面を表示するか否かを取得
        state.safetySetting.foldResourceAsyncDefault(
            onSuccess = {
                val setting = state.notificationSettingsList
                val pushNotificationEnabled = setting?.let { getPushNotificationEnabled(it) } == true
                val shortageOpen = presenter.settings.isNotificationEnabled(NotificationType.NEXT_PAYMENT_SHORTAGE)
                if (initializeAction.isInitialDisplay && pushNotificationEnabled && !shortageOpen) {
                    // Sent only when all three hold: this is the initial display, push
                    // notifications are enabled, and the next-payment shortage notification is not
                    // enabled. A null settings list counts as push disabled, so it sends nothing.
                    actionFlow.send(SafetySettingEffect.NoOpEffect)
                }
            }
        )
    }
}
