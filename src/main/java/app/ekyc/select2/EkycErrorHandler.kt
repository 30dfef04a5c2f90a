/*
 * Records an eKYC error by emitting the state marked as failed, then may show an error dialog.
 */
package app.ekyc.select2

import app.ekyc.select2.EkycEvent.*
import app.ekyc.select2.ScreenEffect.*

import app.auth.state.Resource
import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

object EkycErrorHandler {

    suspend fun handleOnReceiveEkycError(
        state: SelectionState,
        event: OnReceiveEkycError,
        effects: Channel<ScreenEffect>,
        collector: FlowCollector<SelectionState>
    ) {
        // This is emitted before any effect is sent. The failure is always Unknown, and the
        // processing status is cleared, whatever the event holds.
        collector.emit(
            state.copy(
                authResult = Resource.Failure(ServiceError.Unknown(null)),
                authProcessingStatus = null
            )
        )

        // Only activate errors show a dialog, and that dialog always reports NoNetwork.
        if (event.isActivateError) {
            effects.send(ShowErrorDialog(ServiceError.NoNetwork))
        }
    }
}
