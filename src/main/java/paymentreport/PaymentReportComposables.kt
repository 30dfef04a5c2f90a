/*
 * Exposes the payment report screen as a reusable composable lambda.
 */
package paymentreport

import androidx.compose.runtime.Composable

object PaymentReportComposables {
    val content: @Composable () -> Unit = {
        PaymentReportScreen()
    }
}
