/*
 * Holds an empty composable lambda that renders nothing.
 */
package paymentreport

import androidx.compose.runtime.Composable

object PaymentReportPreviewContent {
    val content: @Composable () -> Unit = {}
}
