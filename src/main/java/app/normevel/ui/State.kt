package app.normevel.ui

import app.auth.state.Resource
import ui.core.MviState

/**
 * Defaults show the switch on and no update in flight.
 */
data class NormeVelState(
    /** the state of "Abuse Detection” switch, true is on, false is off**/
    val isEnabledNormeVel: Boolean = true,
    /** the state of "Abuse Detection” switch update status **/
    val updatePushNotificationSettingStatus: Resource<Unit> = Resource.Empty,
    val isTransparentLoading: Boolean = false,
) : MviState
