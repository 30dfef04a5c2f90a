/*
 * Inputs to the emergency processor: Idle, or LoadScreen, whose beforeLogin flag decides whether
 * its list is shown directly or fetched.
 */
package app.emergency

import app.model.EmergencyData
import ui.core.AuthStoreEvent

sealed class EmergencyEvent : AuthStoreEvent {

    object Idle : EmergencyEvent()
    data class LoadScreen(
        val beforeLogin: Boolean,
        val emergencyInfo: List<EmergencyData>
    ) : EmergencyEvent()
}
