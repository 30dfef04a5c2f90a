/*
 * Closed set of effects the handlers send on the effect channel; objects carry no data, while the
 * data classes carry a destination screen or an error.
 */
package app.biometric.logic

import app.auth.state.ServiceError
import app.navigation.SettingScreen

sealed class ProcessorEffect {
    object Idle : ProcessorEffect()
    data class SendTrackStateAndOperationInfo(val destination: SettingScreen) : ProcessorEffect()
    object Completed : ProcessorEffect()
    object Retry : ProcessorEffect()
    object Cancel : ProcessorEffect()
    /**
     * sourceEvent keeps the triggering event, such as OnLocked, together with its error.
     */
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: ProcessorEvent) : ProcessorEffect()
    data class ShowOperationRecordDialog(val appError: ServiceError) : ProcessorEffect()
    object ShowLoading : ProcessorEffect()
}
