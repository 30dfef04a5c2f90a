/*
 * Holds one preview lambda that renders the whole payment history route.
 */
package app.paymenthistory

import androidx.compose.runtime.Composable

object LayoutPreviews {
    /**
     * 入金履歴画面のPreviews
     */
    val LayoutPreview: @Composable () -> Unit = {
        PaymentHistoryRoute()
    }
}
