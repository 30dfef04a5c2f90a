/*
 * Sends ShowErrorDialog only when the updated status is Resource.Failure, passing its error, the
 * triggering event and the switch value from before the update; any other status sends nothing.
 */
package app.normevel.ui

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

internal suspend fun UpdatePushNotificationResult(
    updatedState: NormeVelState,
    state: NormeVelState,
    input: NormeVelEvent.UpdatePushNotification,
    effects: Channel<NormeVelEffect>
) {
    (updatedState.updatePushNotificationSettingStatus as? Resource.Failure)
        ?.run {
            effects.send(
                element = NormeVelEffect.ShowErrorDialog(
                    appError = error,
                    sourceEvent = input,
                    toggleStatus = state.isEnabledNormeVel
                )
            )
        }
}
