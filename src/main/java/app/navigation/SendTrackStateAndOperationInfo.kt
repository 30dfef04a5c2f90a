package app.navigation

import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * Sends the screen's analytics state and its operation record, as [NetworkErrorActivity.trackAnalyticsState].
 */
fun NetworkErrorActivity.sendTrackStateAndOperationInfo(state: DeviceInfoSource) = trackAnalyticsState(state)
