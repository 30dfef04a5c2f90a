package app.emergency

import app.auth.state.Resource
import ui.core.ActionCollector

suspend fun ActionCollector<EmergencyEffect>.showErrorCoroutine(
    state: State,
    loadScreen: EmergencyEvent.LoadScreen
) {

    val errorInformation = state.emergencyInfo
    // Only a Failure state has an error to show; any other state sends nothing.
    if (errorInformation !is Resource.Failure) return
    sendEffect(
        EmergencyEffect.ShowDialog(
            errorInformation.error,
            loadScreen
        )
    )
}
