/*
 * Declares the one-shot outputs of the code-display screen: an error dialog tied to the event that
 * caused it, dismissal, and analytics reporting.
 */
package app.codedisplay

import app.auth.state.ServiceError
import app.model.DeviceInfoSource

sealed class CodeDisplayEffect {
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: CodeDisplayEvent) : CodeDisplayEffect()
    object Dismissed : CodeDisplayEffect()
    data class SendTrackStateAndOperationInfo(val analyticsState: DeviceInfoSource) : CodeDisplayEffect()
}
