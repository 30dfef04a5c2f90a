package paymentreport

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.state.WebDestination
import app.model.PaymentReportFiltering
import app.navigation.finishActivityWithResultSlideOutRight
import app.navigation.startActivitySlideInBottom
import app.payment2.OtherMonthChip
import app.payment2.FilteringRulesContent
import app.payment2.OverflowMenu
import app.payment2.StickyHeaderContent
import app.ui.CommonBottomDrawer
import app.ui.CommonBottomDrawerItems
import app.payment2.renderTransactionItem
import cc.StateMapper
import androidx.compose.ui.platform.testTag
import app.auth.state.data
import app.theme2.AppColors
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import payment.report.logic.LocalPaymentReportViewModelFactory
import payment.report.logic.PaymentReportEffect
import payment.report.logic.PaymentReportEvent
import payment.report.logic.filterPayments
import ui.core.use

/**
 * The payment report: the month pager of [PaymentReportContent] over the store's state. On start it
 * loads the month the opener names (extra START_PAYMENT_REPORT, yyyyMM); the store answers with
 * [PaymentReportEffect.MovePage], and each page the pager settles on is loaded by
 * [PaymentReportEvent.PageSelected]; the page's usage lines (after the filter rules) follow the
 * pager, a tap on one opens its details. The other-month chip opens the payment history, whose
 * chosen month the pager then shows. The top bar's setting icon opens the filter, whose rules the
 * report then applies (and shows above the lines, each with a delete button); its ellipsis opens
 * the sub menu of the month (PDF, web statement).
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun PaymentReportRoute() {
    val activity = getActivity()
    val store = LocalPaymentReportViewModelFactory.current()
    val (state, effects, dispatch) = use(store)
    val pagerState = rememberPagerState()
    val alphaState = remember { mutableStateOf(1f) }
    val collapsingOffset = remember { mutableStateOf(0f) }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed)
    val subMenuItems = remember { mutableStateOf<CommonBottomDrawerItems<Any>?>(null) }
    val selectedLabel = remember { mutableStateOf("") }
    LaunchedEffect(Unit) {
        dispatch(PaymentReportEvent.LoadScreen(activity?.intent?.getStringExtra("START_PAYMENT_REPORT") ?: ""))
    }
    LaunchedEffect(Unit) {
        effects.collect { effect ->
            when (effect) {
                is PaymentReportEffect.MovePage -> {
                    // The pager shows the months once the state with them has been composed.
                    if (effect.totalMenuPageCount == 0) return@collect
                    snapshotFlow { pagerState.pageCount }.first { it == effect.totalMenuPageCount }
                    MovePageCoroutine(pagerState, effect.targetPage, collapsingOffset, scrollState)
                    // A move to the page already shown changes no page, so it is selected here.
                    if (pagerState.currentPage == effect.targetPage) {
                        dispatch(PaymentReportEvent.PageSelected(effect.targetPage))
                    }
                }
                is PaymentReportEffect.ShowErrorDialog -> activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    settings = NetworkErrorDialogSettings.defaultSettings,
                )
                is PaymentReportEffect.PDFDownload -> activity?.let {
                    it.startActivitySlideInBottom(it.navigation.webIntent(WebDestination.PdfDownload(effect.onetimeToken, effect.monthIndex)))
                }
                is PaymentReportEffect.UsageStatementDetails -> activity?.let {
                    it.startActivitySlideInBottom(it.navigation.webIntent(WebDestination.UsageStatementDetails(effect.monthIndex)))
                }
                else -> Unit
            }
        }
    }
    val otherMonthLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val month = result.data?.getStringExtra("START_PAYMENT_REPORT")
        if (result.resultCode == Activity.RESULT_OK && month != null) {
            val page = StateMapper.toTargetPage(state.paymentHistory.data, month, -1)
            if (page != -1) scope.launch { pagerState.scrollToPage(page) }
        }
    }
    val filterLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            dispatch(
                PaymentReportEvent.SetFiltering(
                    result.data?.getParcelableExtra<PaymentReportFiltering>("filtering rules") ?: PaymentReportFiltering(),
                ),
            )
        }
    }
    LaunchedEffect(pagerState) {
        var lastPage = pagerState.currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != lastPage) {
                lastPage = page
                dispatch(PaymentReportEvent.PageSelected(page))
            }
        }
    }
    CommonBottomDrawer(drawerState, selectedLabel, subMenuItems.value) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.snowGray)
                    .verticalScroll(scrollState)
                    .testTag("payment_report_screen"),
            ) {
                OverflowMenu(
                    settingEnabled = state.paymentDetails.data != null,
                    onBack = { activity?.finishActivityWithResultSlideOutRight() },
                    onSettings = OpenFilteringAction(activity, state, pagerState, filterLauncher),
                    onDismiss = openSubMenuAction(drawerState, state, pagerState, dispatch, scope, subMenuItems),
                )
                PaymentReportContent(
                    state,
                    pagerState,
                    state.paymentHistory.data,
                    { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
                    { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
                    alphaState,
                )
                if (state.filteringRules.hasCustomFilter) {
                    FilteringRulesContent(state.paymentDetails.data, state.filteringRules) { dispatch(PaymentReportEvent.SetFiltering(it)) }
                }
                StickyHeaderContent(
                    state.sortOrder,
                    onSecondaryClick = {},
                    onPrimaryClick = SortHeaderAction(drawerState, dispatch, scope, subMenuItems),
                )
                filterPayments(state.paymentDetails.data?.usageDetailList, state.filteringRules)?.forEachIndexed { index, item ->
                    renderTransactionItem(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).testTag("usage_item_$index"),
                        item = item,
                        onClick = PaymentDetailsNavigation(state, activity, pagerState),
                    )
                }
            }
            state.paymentHistory.data?.let { history ->
                OtherMonthChip(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 40.dp),
                    onClick = { PaymentHistoryNavigation(activity, state, otherMonthLauncher)(history) },
                )
            }
        }
    }
}
