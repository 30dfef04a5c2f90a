/*
 * Builds the callback that fills and opens the sub-menu drawer for the pager's current page. When
 * the drawer is closed, it finds the page's detail menu in the payment history and derives a
 * zero-based index. It then builds a PDF item, only if PDF download is enabled, and a details
 * item, both bound to that index. Finally it publishes the items through subMenuListState, sends
 * an analytics event and opens the drawer in scope.
 */
package paymentreport

import app.auth.state.data
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import app.ui.CommonBottomDrawerItem
import app.ui.CommonBottomDrawerItems
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic.PaymentReportAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.report.logic.PaymentReportEvent
import payment.report.logic.PaymentReportState

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
internal fun openSubMenuAction(
    collapsibleState: BottomDrawerState,
    viewModel: PaymentReportState,
    pagerState: PagerState,
    onAction: (PaymentReportEvent) -> Unit,
    scope: CoroutineScope,
    subMenuListState: MutableState<CommonBottomDrawerItems<Any>?>
): () -> Unit {
    return {
        // Nothing happens unless the drawer's current value is Closed, so taps while it is open do
        // not rebuild the menu.
        if (collapsibleState.currentValue == BottomDrawerValue.Closed) {
            val paymentHistory = viewModel.paymentHistory.data
            val detailMenu = paymentHistory?.detailMenuList?.getOrNull(pagerState.currentPage)
            // A targetIndex of 3 gives index 2. A missing history, menu entry or index falls back
            // to 0.
            val pageIndex = (detailMenu?.targetIndex?.toInt()?.minus(1)) ?: 0
            val paymentDetails = viewModel.paymentDetails.data
            // Missing details data hides the PDF item.
            val isPdfDownloadEnable = paymentDetails?.pdfDownloadEnableFlag ?: false
            val onPdfClick = showPdfClickHandler(onAction, pageIndex)
            val onDetailsClick = showDetailsClickHandler(onAction, pageIndex)
            val items = ArrayList<CommonBottomDrawerItem>().apply {
                if (isPdfDownloadEnable) {
                    add(
                        CommonBottomDrawerItem(
                            R.drawable.ic_pdf, R.string.usageStatusShowPdfTitle, true, onPdfClick
                        )
                    )
                }
                add(
                    CommonBottomDrawerItem(
                        R.drawable.ic_monitor,
                        R.string.usageStatusShowDetailsTitle,
                        false,
                        onDetailsClick
                    )
                )
            }
            // The items are set before the open is launched, so the drawer opens with this page's
            // list.
            subMenuListState.value = CommonBottomDrawerItems(items = items)
            onAction(PaymentReportEvent.SendAnalyticsAndOperation(PaymentReportAction.SCREEN_SUB_MENU_CLICKED))
            scope.launch {
                toggleExpandedSuspend(collapsibleState)
            }
        }
    }
}
