/*
 * Events the NormeVel store accepts: set the switch to a given value, or refresh it.
 */
package app.normevel.ui

import ui.core.AuthStoreEvent

sealed class NormeVelEvent : AuthStoreEvent {

    data class UpdatePushNotification(val isEnabledNormeVel: Boolean) :
        NormeVelEvent()

    object Refresh : NormeVelEvent()
}
