/*
 * Sends an error dialog effect when the state's safety-setting result is a failure; any other
 * result sends nothing.
 */
package app.safetysetting.shortagenotification

import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.NotificationChannel2
import kotlinx.coroutines.channels.Channel
import app.auth.state.Resource

class SafetySettingSubscriber(
    private val actionFlow: Channel<SafetySettingEffect>,
    private val dismissAction: SafetySettingAction.DismissAction
) : suspend (SafetySettingState) -> Unit {
    override suspend operator fun invoke(state: SafetySettingState) {
        val safetySettingResult = state.safetySetting
        if (safetySettingResult is Resource.Failure) {
            // The dialog carries dismissAction, unlike the loader, which passes initializeAction
            // for the same kind of failure.
            actionFlow.send(
                SafetySettingEffect.ShowErrorDialogEffect(safetySettingResult.error, dismissAction, NotificationChannel2.NoType)
            )
        }
    }
}
