/*
 * Returns a dismiss callback that sends Initialize through onAction, then opens the shopping
 * payment menu web page from the given activity with a bottom slide-in.
 */
package paymentreport

import app.ui2.NetworkErrorActivity
import app.navigation.startActivitySlideInBottom
import app.auth.state.WebDestination
import payment.report.logic.PaymentReportEvent

internal fun dismissScreenAction(
    onAction: (PaymentReportEvent) -> Unit,
    navController: NetworkErrorActivity?
): () -> Unit {
    return {
        onAction(PaymentReportEvent.Initialize)
        // A null activity skips navigation, but the Initialize event has already been sent.
        navController?.let { navController ->
            navController.startActivitySlideInBottom(navController.navigation.webIntent(WebDestination.ShoppingPaymentMenu))
        }
    }
}
