/*
 * Handles a tap on the header sort icon. It fills the shared drawer content in sortMenuState with
 * the sort menu, reports the click and opens the drawer. Storing the menu before expanding means
 * the drawer shows the sort items as soon as it opens.
 */
package paymentreport

import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import app.payment2.AmountAscendingClick
import app.payment2.AmountDescendingClick
import app.payment2.SortByDateAscAction
import app.payment2.SortByDateDescAction
import app.ui.CommonBottomDrawerItems
import app.ui.DrawerMenuItem
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic.PaymentReportAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.report.logic.PaymentReportEvent

@OptIn(ExperimentalMaterialApi::class)
class SortHeaderAction(
    private val sheetState: BottomDrawerState,
    private val onEvent: (PaymentReportEvent) -> Unit,
    private val scope: CoroutineScope,
    private val sortMenuState: MutableState<CommonBottomDrawerItems<Any>?>
) : () -> Unit {
    override fun invoke() {
        // Only a closed drawer reacts; a tap while the drawer is open does nothing.
        if (sheetState.currentValue == BottomDrawerValue.Closed) {
            // There are four entries in this order: date descending, date ascending, amount
            // descending and amount ascending, and each sends its sort event through onEvent.
            sortMenuState.value = CommonBottomDrawerItems(
                R.string.sortPaymentReport,
                listOf(
                    DrawerMenuItem(
                        R.string.sortByDateDesc,
                        SortByDateDescAction(onEvent)
                    ),
                    DrawerMenuItem(
                        R.string.sortByDateAsc,
                        SortByDateAscAction(onEvent)
                    ),
                    DrawerMenuItem(
                        R.string.sortByAmountDesc,
                        AmountDescendingClick(onEvent)
                    ),
                    DrawerMenuItem(
                        R.string.sortByAmountAsc,
                        AmountAscendingClick(onEvent)
                    )
                )
            )
            // Sends the header sort icon click for analytics before the drawer opens.
            onEvent(
                PaymentReportEvent.SendAnalyticsAndOperation(
                    PaymentReportAction.LIST_HEADER_SORT_ICON_CLICK
                )
            )
            // expand suspends, so it is launched in the scope from this non-suspending handler.
            scope.launch {
                sheetState.expand()
            }
        }
    }
}
