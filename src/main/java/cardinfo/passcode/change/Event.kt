/*
 * Events the passcode-change store sends to its screen: four plain signals, an exit with an
 * optional result code, an error dialog keeping the failed Intent2, and analytics data.
 */
package cardinfo.passcode.change

import app.auth.state.ServiceError
import app.model.DeviceInfoSource

sealed class Event {
    object Cancel : Event()
    
    object Dismiss : Event()
    
    object Retry : Event()
    
    object Submit : Event()

    data class ExitScreen(val resultCode: Int?) : Event()
    
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: Intent2) : Event()
    
    data class SendAnalyticsAndOperation(val analyticsState: DeviceInfoSource): Event()
}
