/*
 * Builds a callback that clears filters through resetFilters and then launches an animated scroll
 * to the next page in scope. The reset runs synchronously, so it finishes before the scroll
 * coroutine starts.
 */
package paymentreport

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.report.logic.PaymentReportEvent
import payment.report.logic.PaymentReportState

@OptIn(ExperimentalFoundationApi::class)
private fun pageChangeLauncher(
    viewModel: PaymentReportState,
    onAction: (PaymentReportEvent) -> Unit,
    scope: CoroutineScope,
    pagerState: PagerState
): () -> Unit {
    return {
        resetFilters(viewModel, onAction)
        scope.launch {
            nextPageSuspend(pagerState)
        }
    }
}
