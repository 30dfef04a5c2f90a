/*
 * One-off usage home events: an error dialog carrying the action it came from, and a
 * DeviceInfoSource passed on for tracking.
 */
package app.usagestatus.usagehome

import app.auth.state.ServiceError
import app.model.DeviceInfoSource

sealed class UsageHomeEvent {
    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: UsageHomeAction
    ) : UsageHomeEvent()

    data class SendTrackStateAndOperationInfo(val analyticsState: DeviceInfoSource) :
        UsageHomeEvent()
}
