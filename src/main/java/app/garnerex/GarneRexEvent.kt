/*
 * Inputs the store handles: a refresh, a load carrying the menu and overdraft detail lists plus
 * the payment display flag, and taps on payment or overdraft items identified by index.
 */
package app.garnerex

import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import ui.core.AuthStoreEvent

sealed class GarneRexEvent : AuthStoreEvent {

    object RefreshEvent: GarneRexEvent()

    data class Load(
        val debitDetailMenuList: List<DebitDetailMenu>,
        val debitOverdraftDetailList: List<DebitOverdraftDetail>,
        val isDisplayDebitPayment: Boolean
    ) : GarneRexEvent()

    data class PaymentItemClick(val tappedPaymentItemTargetIndex: Int) : GarneRexEvent()

    data class OverdraftItemClick(val tappedOverdraftItemTargetIndex: Int) : GarneRexEvent()
}
