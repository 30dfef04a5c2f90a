/*
 * Shows the error dialog again for a Load action when the safety setting failed; otherwise nothing
 * is sent.
 */
package accountbalance.notification

import app.auth.state.Resource
import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.NotificationType
import kotlinx.coroutines.channels.Channel

internal suspend fun Channel<ScreenEvent>.reloadState(state: SafetySettingState, load: SafetySettingAction.Load) {
    // The is-check smart-casts safetySetting so that its error can be read.
    if (state.safetySetting is Resource.Failure) {
        send(ScreenEvent.ShowErrorDialog((state.safetySetting).error, load, NotificationType.NoType))
    }
}
