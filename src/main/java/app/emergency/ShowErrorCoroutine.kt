/*
 * Sends a ShowDialog effect on this channel when the state's emergencyInfo is a Failure, pairing
 * its error with the load event.
 */
package app.emergency

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

suspend fun Channel<EmergencyEffect>.showErrorCoroutine(
    state: State,
    loadScreen: EmergencyEvent.LoadScreen
) {

    val errorInformation = state.emergencyInfo
    // Success and Empty both return here without sending anything.
    if (errorInformation !is Resource.Failure) return
    send(
        EmergencyEffect.ShowDialog(
            errorInformation.error,
            loadScreen
        )
    )
}
