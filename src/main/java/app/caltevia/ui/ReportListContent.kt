/*
 * Lays out the report's header and payment list in a ConstraintLayout. NestedScrollDualBar draws
 * the collapsing header, the body and the app bar, and the list is anchored under the header. The
 * shared scroll offset goes through AlphaUpdater to fade the header. OffsetUpdater sends the
 * measured height back to both the scroll connection and headerHeight.
 */
package app.caltevia.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import bonus.report.ui.PaymentReportList
import app.model.CalteViaDetails
import app.model.UsageDetailList2
import app.theme2.AppColors
import app.util.CollapsingHeaderConnection
import app.ui.NestedScrollDualBar
import app.ui2.NetworkErrorActivity
import app.usagestatus.caltevia.CalteViaPaymentReportAction
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.ReportType

@Composable
fun ConstraintLayoutScope.ReportListContent(
    scrollAnchor: CollapsingHeaderConnection,
    scrollOffset: MutableState<Float>,
    alpha: MutableState<Float>,
    collapsed: Boolean,
    details: CalteViaDetails,
    listState: LazyListState,
    onItemClick: (UsageDetailList2) -> Unit,
    onEvent: (CalteViaPaymentReportAction) -> Unit,
    sessionHandle: NetworkErrorActivity?,
    headerHeight: MutableState<Int>,
    screenType: ReportType,
    onBack: () -> Unit,
) {
    val (header, list) = createRefs()
    // Height given to ReportHeader and ScreenBody; the list's top padding below is also derived
    // from it.
    val headerSpace = 22.dp
    // Kept per state pair, so the same updater instance is reused across recompositions.
    val onScroll = remember(scrollOffset, alpha) { AlphaUpdater(scrollOffset, alpha) }
    NestedScrollDualBar(
        Modifier.constrainAs(header, TopBarConstraints),
        scrollAnchor,
        readFloat(alpha),
        { ReportHeader(collapsed, details, headerSpace, alpha) },
        { ScreenBody(collapsed, headerSpace, onEvent, sessionHandle) },
        {},
        scrollOffset,
        onScroll,
        OffsetUpdater(scrollAnchor, headerHeight),
        AppColors.topBarBackground,
        { ScreenTitle(screenType, onBack) },
    )

    // A collapsed report gets no padding; otherwise the padding is 22 - 10 = 12 dp.
    val listTopPadding = if (collapsed) 0.dp else headerSpace - 10.dp
    val listConstraints = remember(header) { ContentConstraints(header) }
    // The padding is passed as a raw dp number. A null usageDetailList gives null payments;
    // otherwise the list gets a sorted copy.
    PaymentReportList(
        modifier = Modifier.constrainAs(list, listConstraints).zIndex(0.0f),
        topInset = listTopPadding.value,
        payments = details.usageDetailList?.sortedWith(DateDescComparator()),
        listState = listState,
        onCellClick = onItemClick,
    )
}
