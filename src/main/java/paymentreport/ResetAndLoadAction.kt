/*
 * Click handler that resets the filters through resetFilters and then scrolls the list back to the
 * first item.
 */
package paymentreport

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.report.logic.PaymentReportEvent
import payment.report.logic.PaymentReportState

class ResetAndLoadAction(
    private val state: PaymentReportState,
    private val onEvent: (PaymentReportEvent) -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        resetFilters(state, onEvent)
        // scrollToItem suspends, so it is launched in the scope, and it starts only after the
        // reset has been sent.
        scope.launch {
            listState.scrollToItem(0)
        }
    }
}
