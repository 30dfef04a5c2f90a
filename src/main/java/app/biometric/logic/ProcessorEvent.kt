/*
 * Closed set of screen inputs implementing AuthStoreEvent; the data classes supply a destination
 * screen, biometric availability or the error that a handler acts on.
 */
package app.biometric.logic

import app.auth.state.ServiceError
import app.navigation.SettingScreen
import ui.core.AuthStoreEvent

sealed class ProcessorEvent: AuthStoreEvent {
    object OnStarted : ProcessorEvent()
    object Started: ProcessorEvent()
    data class LoadScreen(val canUseBiometric: Boolean, val destination: SettingScreen) : ProcessorEvent()
    data class OnSucceeded(val destination: SettingScreen) : ProcessorEvent()
    object OnFailed : ProcessorEvent()
    object OnCancelled : ProcessorEvent()
    data class SendTrackStateAndOperationInfo(val destination: SettingScreen) : ProcessorEvent()
    /**
     * Restricted to ServiceError.Pending, which the lock handler forwards as ShowErrorDialog's
     * appError.
     */
    data class OnLocked(val biometricsError: ServiceError.Pending) : ProcessorEvent()
    /**
     * errorType decides whether the dismiss handler sends Completed.
     */
    data class DismissDialog(val errorType: ServiceError) : ProcessorEvent()
}
