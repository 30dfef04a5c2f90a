/*
 * Handles the payment-change button. It reports the tap to the store first, then, when an activity
 * is given, opens payment settings and finishes that activity without animation.
 */
package app.caltevia.ui

import app.auth.state.WebDestination
import app.navigation.startActivityNoAnimAndFinish
import app.ui2.NetworkErrorActivity
import app.usagestatus.caltevia.CalteViaPaymentReportAction

class DismissAction(private val onEvent: (CalteViaPaymentReportAction) -> Unit, private val pendingRequest: NetworkErrorActivity?) : (() -> Unit) {
    override fun invoke() {
        onEvent(CalteViaPaymentReportAction.BonusPaymentChangeButtonTapAction)
        pendingRequest?.let { startActivityNoAnimAndFinish(it, it.navigation.webIntent(WebDestination.PaymentSettings)) }
    }
}
