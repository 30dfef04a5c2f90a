/*
 * Payment details states: Loading, Loaded with a payment, or Failure with a dialog state,
 * Dismissed by default, and optional earlier Loaded data.
 */
package app.paymentdetails

import app.model.IndividualPayment
import ui.core.DialogState
import ui.core.MviState

sealed class PaymentDetailsState : MviState {
    object Loading : PaymentDetailsState()

    data class Loaded(val details: IndividualPayment?) : PaymentDetailsState()

    data class Failure(
        val dialogState: DialogState = DialogState.Dismissed,
        val loadedData: Loaded? = null,
    ) : PaymentDetailsState()
}
