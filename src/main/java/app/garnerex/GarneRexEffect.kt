/*
 * Outputs the store sends beside state: an error dialog paired with the event that triggered it,
 * detail-view requests carrying a target index, and a tracking screen ID.
 */
package app.garnerex

import app.auth.state.ServiceError
import app.model.DeviceInfoSource

sealed class GarneRexEffect {

    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: GarneRexEvent,
    ) : GarneRexEffect()

    data class ShouldShowPaymentDetailsView(val targetIndex: Int) : GarneRexEffect()

    data class ShouldShowOverdraftDetailsView(val targetIndex: Int) : GarneRexEffect()

    data class SendTrackStateAndOperationInfo(val screenId: DeviceInfoSource) : GarneRexEffect()
}
