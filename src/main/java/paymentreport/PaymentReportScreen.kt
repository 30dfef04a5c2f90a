/*
 * Builds the payment report screen: each month's usages, under a header that collapses as the list
 * scrolls. PaymentReportScreen gets state, an effect stream and a dispatch function from the
 * store. It sends the first load event, reacts to effects by moving the pager or opening dialogs
 * and web pages, and wraps the content in a bottom drawer with loading and error overlays.
 * PaymentReportContent draws the pager-driven header, the filtered usage list and the other-month
 * chip. Both share currentPage and lastPage, which the pager's page collector updates and
 * AnimatedPageVisibility reads to pick a slide direction. The same collapsing offset drives both
 * the header's fading and its scroll limits.
 */
package paymentreport

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import jp.co.jaldevik.my.R
import app.ui.extensions.CollectEffect
import loadingview.LoadingScreen
import app.model.DataSource
import app.model.DetailMenuList2
import app.model.PaymentHistory
import app.model.PaymentReportFiltering
import app.model.PlaceSpecifier
import app.model.SequenceId
import app.model.ServiceMenuType
import app.model.UsageDetailList2
import app.model.formatAmount
import ui.core.use
import app.navigation.IndexMapper
import app.navigation.NegativeIndexMapper
import app.navigation.ScrollDirection
import app.util.CollapsingHeaderConnection
import app.navigation.finishWithTransition
import app.navigation.startActivitySlideInBottom
import app.payment2.CardArea
import app.payment2.FilteringRulesContent
import app.payment2.OtherMonthChip
import app.payment2.OverflowMenu
import app.payment2.StickyHeaderContent
import app.payment2.renderTransactionItem
import payment.report.logic.LocalPaymentReportViewModelFactory
import payment.report.logic.PaymentReportEffect
import payment.report.logic.PaymentReportEvent
import payment.report.logic.PaymentReportState
import payment.report.logic.filterPayments
import payment.report.logic.totalAmount
import app.marketing.hasTag
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.auth.state.data
import app.auth.state.formatDateForSeparator
import app.theme2.AppColors
import app.ui.CommonBottomDrawer
import app.ui.CommonBottomDrawerItems
import app.ui.ErrorScreen
import app.ui.NestedScrollDualBar
import app.ui2.NetworkErrorDialogSettings
import app.ui.getActivity
import cc.StateMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Shows page-bound content with an enter animation chosen by comparing currentPage with lastPage.
 * Leaving a page is an instant fade, so old content is gone before the new page slides in. When
 * both pages are equal the zero-length fade makes the content simply appear. The two index mappers
 * give the starting horizontal offset for each direction.
 */
@Composable
fun AnimatedPageVisibility(
    modifier: Modifier = Modifier,
    visible: Boolean,
    lastPage: Int,
    currentPage: Int,
    content: @Composable () -> Unit = {},
) {
    // Slides in from the side matching the direction of the page change
    val enterTransition = when {
        // Example: lastPage 2 and currentPage 1 takes this branch and uses NegativeIndexMapper.
        // lastPage 1 and currentPage 2 takes the next branch with IndexMapper.
        currentPage < lastPage ->
            slideInHorizontally(tween(250), NegativeIndexMapper) + fadeIn(tween(300))
        currentPage > lastPage ->
            slideInHorizontally(tween(250), IndexMapper) + fadeIn(tween(300))
        else -> fadeIn(tween(0))
    }
    // The same 250 ms slide and 300 ms fade apply to every caller. Only visibility and the page
    // pair vary.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enterTransition,
        exit = fadeOut(tween(0)),
    ) {
        content()
    }
}

/**
 * Draws the screen body from state passed in by the caller. The caller owns lastPage and
 * currentPage, which this function's pager collector writes. collapsingOffset, listState and
 * pagerState are parameters so the screen can reset them when it jumps to another month.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalFoundationApi::class)
@Composable
fun PaymentReportContent(
    modifier: Modifier = Modifier,
    headerHeight: Dp = 90.dp,
    paymentDetail: PaymentHistory?,
    viewState: PaymentReportState,
    collapsingOffset: MutableState<Float> = remember { mutableStateOf(0f) },
    listState: LazyListState = rememberLazyListState(),
    pagerState: PagerState = rememberPagerState(),
    onPageChange: (Int) -> Unit = {},
    onPreviousClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
    onOtherMonthClick: (PaymentHistory?) -> Unit = {},
    onUsageItemClick: (UsageDetailList2) -> Unit = {},
    onSortClick: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    onGuideClick: () -> Unit = {},
    onFilterClick: () -> Unit = {},
    onFilterChange: (PaymentReportFiltering) -> Unit = {},
    onMoreClick: () -> Unit = {},
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    lastPage: MutableState<Int>,
    currentPage: MutableState<Int>,
    onChangingPaymentMethodItemClick: () -> Unit,
) {
    // Stays 0 until the header reports its measured height through the callback below. Until then
    // the collapse range is 0..0.
    val toolbarHeightPx = remember { mutableStateOf(0) }
    // Recomputed from collapsingOffset by the header's height callback. It fades the header box
    // and the card area together.
    var alpha by remember { mutableStateOf(1f) }
    // Written by the scroll connection. The other-month chip hides while this is Up.
    val scrollDirection = remember { mutableStateOf(ScrollDirection.NotScrolled) }
    // Rebuilt on every recomposition from the stored height. The first value is the negated
    // toolbar height capped at zero, so a 180 px toolbar gives -180f and an unmeasured one gives
    // 0f.
    val nestedScrollConnection = CollapsingHeaderConnection(
        (-toolbarHeightPx.value.toFloat()).coerceAtMost(0f),
        0f,
        collapsingOffset,
        listState,
        scrollDirection,
    )
    // May be null. Every use below goes through a safe call.
    val activity = getActivity()
    // Emits whenever the pager settles on a new current page. The first emission at page 0 matches
    // the initial currentPage of 0, so no PageSelected is sent for it.
    CollectEffect(
        snapshotFlow { pagerState.currentPage },
        object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // Dispatches only on a real change. Example: currentPage 0 and the pager reports
                // 1, so onPageChange(1) runs.
                if (value != currentPage.value) {
                    onPageChange(value)
                }
                // lastPage must be written before currentPage; in the other order both would hold
                // the new page and no slide direction could be chosen. After the example, lastPage
                // is 0 and currentPage is 1.
                lastPage.value = currentPage.value
                currentPage.value = value
            }
        },
    )
    // Indexes the month list by the pager's page. It is null when history has not loaded or the
    // page is out of range, and the header then shows a hyphen amount and the closing-date label.
    val currentPayment = paymentDetail?.detailMenuList?.getOrNull(pagerState.currentPage)

    // The nested scroll modifier routes the list's scroll deltas through the connection, which
    // moves collapsingOffset.
    Box(
        modifier = modifier
            .background(AppColors.screenBackground)
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .testTag("payment_report_screen"),
    ) {
        // Three regions: the collapsing header, the page list anchored below it, and the floating
        // chip pinned to the bottom.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (header, page, otherMonthButton) = createRefs()
            val headerSpacing = 12.dp
            // Takes the connection, the current alpha, three header slots, the shared offset, two
            // height callbacks, a background colour and the overflow-menu slot, all as positional
            // arguments.
            NestedScrollDualBar(
                Modifier.constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                nestedScrollConnection,
                alpha,
                {
                    // Resolves to a different PaymentReportContent overload, with its own
                    // parameter list. It gets the current alpha wrapped in a fresh state on each
                    // recomposition.
                    Box(Modifier.background(AppColors.topBarBackground).padding(bottom = headerSpacing).alpha(alpha)) {
                        // The pager's pages run newest first: its previous-month arrow goes to the next page.
                        PaymentReportContent(viewState, pagerState, paymentDetail, onNextClick, onPreviousClick, mutableStateOf(alpha))
                    }
                },
                {
                    // Box stacks its children, so the second spacer is drawn over the top strip of
                    // the column in the top-bar colour.
                    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                        Column {
                            // Visible only while the pager is exactly on a page. During a swipe
                            // the offset is non-zero and the filter row is hidden.
                            AnimatedPageVisibility(
                                visible = pagerState.currentPageOffset == 0f,
                                lastPage = lastPage.value,
                                currentPage = currentPage.value,
                            ) {
                                // Rules are shown only when a custom filter is active. Otherwise
                                // this slot is empty apart from the spacers.
                                if (viewState.filteringRules.hasCustomFilter) {
                                    FilteringRulesContent(viewState.paymentDetails.data, viewState.filteringRules, onFilterChange)
                                }
                            }
                            Spacer(
                                modifier = Modifier
                                    .background(AppColors.screenBackground)
                                    .fillMaxWidth()
                                    .height(12.dp),
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .background(AppColors.topBarBackground)
                                .fillMaxWidth()
                                .height(headerSpacing),
                        )
                    }
                },
                {
                    // Both labels format the same date field. Only the wording changes.
                    val formattedDate = formatDateForSeparator(currentPayment?.paymentYmdOrClosingYmd) ?: ""
                    // A missing or empty actual payment date means the month is not yet paid, so
                    // the closing-date wording is used.
                    val dateText = if (currentPayment?.actualPaymentYmd.isNullOrEmpty()) {
                        stringResource(R.string.closingDate, formattedDate)
                    } else {
                        stringResource(R.string.paymentDate, formattedDate)
                    }
                    // While filtering, the amount is the sum of the matching usages
                    val amount = if (!viewState.filteringRules.hasCustomFilter) {
                        // Hiding depends on whether the login carries the family-details tag.
                        val amountHidden = currentPayment?.isAmountHidden(
                            hasTag(viewState.loginAuth, ServiceMenuType.API_FAMILY_DETAILS),
                        )
                        // A null result only comes from a null currentPayment, so the !! in the
                        // false branch never sees null.
                        when (amountHidden) {
                            true, null -> stringResource(R.string.hyphen)
                            false -> currentPayment!!.effectiveChargeAmount.formatAmount(stringResource(R.string.hyphen))
                        }
                    } else {
                        // Totals the same filtered list that the LazyColumn shows, so the header
                        // amount matches the visible rows.
                        totalAmount(filterPayments(viewState.paymentDetails.data?.usageDetailList, viewState.filteringRules))
                            .formatAmount(stringResource(R.string.hyphen))
                    }
                    val amountText = stringResource(R.string.amountBilled, amount)
                    // The fourth argument is true only for FIXED payment-type months.
                    CardArea(
                        alpha,
                        dateText,
                        amountText,
                        currentPayment?.paymentType == DetailMenuList2.PaymentType.FIXED,
                        0f,
                        "Payment summary",
                    )
                },
                collapsingOffset,
                { height ->
                    // The header fades out while it collapses
                    if (collapsingOffset.value >= 0f) {
                        // At rest or pulled down, the header is fully opaque.
                        alpha = 1f
                    } else if (collapsingOffset.value < 0f) {
                        // Example: height 200 and offset -50 give -0.25 + 1 = 0.75. An offset of
                        // -300 gives -0.5, which is clamped to 0.
                        alpha = (collapsingOffset.value / height + 1).coerceIn(0f, 1f)
                    }
                },
                { height ->
                    toolbarHeightPx.value = height.toInt()
                    // Sets the live connection's limit straight away, since the stored height only
                    // reaches a new connection on the next recomposition.
                    nestedScrollConnection.minOffset = (-height).coerceAtMost(0f)
                },
                AppColors.headerBackground,
                {
                    val usageDetails = viewState.paymentDetails.data
                    // The third flag is false only when the data source is MQ and the month is
                    // FIXED; every other combination passes true. The back item reuses the
                    // activity's back handling.
                    OverflowMenu(
                        Modifier.padding(top = 44.dp),
                        viewState.filteringRules.hasCustomFilter,
                        !(usageDetails?.dataSource == DataSource.MQ &&
                            currentPayment?.paymentType == DetailMenuList2.PaymentType.FIXED),
                        { activity?.onBackPressed() },
                        onFilterClick,
                        onMoreClick,
                    )
                },
            )
            // Like the filter row, the list hides during swipes and slides in from the side of the
            // page change when the pager settles.
            AnimatedPageVisibility(
                modifier = Modifier
                    .constrainAs(page) {
                        // The top is anchored to the header's bottom, so the list's top edge
                        // follows the header as it collapses.
                        top.linkTo(header.bottom)
                        start.linkTo(parent.start)
                        // The list scrolls in the space left below the header.
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .zIndex(0f),
                visible = pagerState.currentPageOffset == 0f,
                lastPage = lastPage.value,
                currentPage = currentPage.value,
            ) {
                // The hoisted listState lets the screen scroll back to the first item when it
                // switches month.
                LazyColumn(
                    Modifier.fillMaxSize().background(AppColors.screenBackground).testTag("payment_report_list"),
                    listState,
                ) {
                    // Pinned at the top of the list so sort and guide actions stay reachable while
                    // scrolling.
                    stickyHeader { StickyHeaderContent(viewState.sortOrder, onGuideClick, onSortClick) }
                    // No usage data gives an empty list rather than an error. Each row is tagged
                    // with its position in the filtered list, not in the original list.
                    itemsIndexed(filterPayments(viewState.paymentDetails.data?.usageDetailList, viewState.filteringRules).orEmpty()) { index, item ->
                        renderTransactionItem(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).testTag("usage_item_$index"),
                            item = item,
                            onClick = onUsageItemClick,
                        )
                    }
                }
            }
            // Read from resources so the chip's slide matches the app's default animation length.
            val animationDuration = integerResource(R.integer.default_animation_duration_millis)
            // The offset lambda returns the full height, so the chip slides completely below its
            // resting place. It is shown again as soon as scrolling stops or goes down.
            AnimatedVisibility(
                visible = scrollDirection.value != ScrollDirection.Up,
                modifier = Modifier
                    .constrainAs(otherMonthButton) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .navigationBarsPadding()
                    .padding(bottom = 40.dp)
                    .zIndex(5f),
                enter = slideInVertically(tween(animationDuration, easing = LinearEasing)) { it },
                exit = slideOutVertically(tween(animationDuration, easing = LinearEasing)) { it },
            ) {
                // Hands over the whole history so the month picker can list every month.
                OtherMonthChip(onClick = { onOtherMonthClick(paymentDetail) })
            }
        }
    }
}

/**
 * Owns the store connection, the effect handling, the activity launchers and the hoisted scroll
 * and page state. It passes callbacks down to PaymentReportContent. Every month change made from
 * here resets the card and place filters first.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun PaymentReportScreen(modifier: Modifier = Modifier) {
    val activity = getActivity()
    val pagerState = rememberPagerState()
    // The factory comes from a composition local. use() splits the store into its current state,
    // its effect flow and its dispatch function.
    val store = LocalPaymentReportViewModelFactory.current()
    val (viewState, effectFlow, dispatch) = use(store)
    // Sort and sub-menu actions open this drawer, and the back handler closes it.
    val drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed)
    // Drawer items start empty; the sort and sub menu actions fill them before opening the drawer.
    val drawerItems = remember { mutableStateOf<CommonBottomDrawerItems<Any>?>(CommonBottomDrawerItems(items = emptyList())) }
    val sortByDateDesc = stringResource(R.string.sortByDateDesc)
    // Starts with the date-descending label as the selected sort entry.
    val selectedSort = remember { mutableStateOf(sortByDateDesc) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so it runs once when the screen enters composition. The start extra falls
    // back to the default when the intent has no extra.
    LaunchedEffect(Unit) {
        dispatch(PaymentReportEvent.LoadScreen(getStartPaymentReportExtra(activity?.intent)))
    }
    CollectEffect(
        effectFlow,
        object : FlowCollector<PaymentReportEffect> {
            override suspend fun emit(value: PaymentReportEffect) {
                when (value) {
                    is PaymentReportEffect.MovePage -> {
                        // The target page for this effect.
                        val page = value.targetPage
                        // Page 0 needs no scroll, because the pager starts there. It also gets no
                        // PageSelected from the pager collector, whose currentPage already holds
                        // 0, so the else branch dispatches it directly.
                        if (page != 0) {
                            // Launched separately so polling the page count does not block other
                            // effects from being collected.
                            coroutineScope.launch {
                                // Waits until the pager shows the expected number of pages
                                while (value.totalMenuPageCount != pagerState.pageCount) {
                                    delay(50L)
                                }
                                // The clamp keeps the index in range. Example: target 7 with 5
                                // pages scrolls to 4, while target 3 scrolls to 3.
                                pagerState.animateScrollToPage(page.coerceIn(0, pagerState.pageCount - 1))
                            }
                        } else {
                            // This delay suspends the effect collector itself before the event is
                            // sent.
                            delay(50L)
                            dispatch(PaymentReportEvent.PageSelected(page))
                        }
                    }
                    is PaymentReportEffect.ShowErrorDialog -> {
                        // Uses the shared network-error dialog settings and passes the event that
                        // caused the error.
                        activity?.showErrorDialog(
                            value.appError,
                            value.sourceEvent,
                            settings = NetworkErrorDialogSettings.defaultSettings,
                        )
                    }
                    is PaymentReportEffect.PDFDownload -> {
                        activity?.let {
                            // Opens the PDF download page for the given month with a one-time
                            // token, sliding in from the bottom.
                            it.startActivitySlideInBottom(it.navigation.webIntent(WebDestination.PdfDownload(value.onetimeToken, value.monthIndex)))
                        }
                    }
                    is PaymentReportEffect.UsageStatementDetails -> {
                        activity?.let {
                            // Opens the usage statement page for the given month with the same
                            // bottom slide-in.
                            it.startActivitySlideInBottom(it.navigation.webIntent(WebDestination.UsageStatementDetails(value.monthIndex)))
                        }
                    }
                    else -> Unit
                }
            }
        },
    )
    // Hoisted here rather than left as defaults so the other-month result can reset the collapse
    // and the list position.
    val collapsingOffset = remember { mutableStateOf(0f) }
    val listState = rememberLazyListState()
    val currentPage = remember { mutableStateOf(0) }
    val lastPage = remember { mutableStateOf(0) }
    // Handles the month picker's result. Any result other than RESULT_OK is ignored.
    val otherMonthLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Maps the returned start extra to a page in the loaded history. -1 means no
                // match.
                val index = StateMapper.toTargetPage(
                    viewState.paymentHistory.data,
                    getStartPaymentReportExtra(result.data),
                    -1,
                )
                // Does nothing when no page matched or the month is already shown. Example: index
                // 2 while on page 2 leaves everything as it is.
                if (index != -1 && index != currentPage.value) {
                    resetFilters(viewState, dispatch)
                    // Expands the header and returns the list to the top before jumping without
                    // animation, so the new month starts at its first row.
                    coroutineScope.launch {
                        collapsingOffset.value = 0f
                        listState.scrollToItem(0)
                        pagerState.scrollToPage(index)
                    }
                }
            }
        }
    // Handles the filter screen's result. Any result other than RESULT_OK leaves the filters
    // unchanged.
    val filterLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result without the "filtering rules" parcelable applies a default
                // PaymentReportFiltering.
                dispatch(
                    PaymentReportEvent.SetFiltering(
                        result.data?.getParcelableExtra<PaymentReportFiltering>("filtering rules")
                            ?: PaymentReportFiltering(),
                    ),
                )
            }
        }
    // The drawer shows whatever items the sort or sub-menu action last put into drawerItems, with
    // selectedSort marking the current choice.
    CommonBottomDrawer(drawerState, selectedSort, drawerItems.value) {
        PaymentReportContent(
            modifier = modifier,
            paymentDetail = viewState.paymentHistory.data,
            viewState = viewState,
            collapsingOffset = collapsingOffset,
            listState = listState,
            pagerState = pagerState,
            onPageChange = { page -> dispatch(PaymentReportEvent.PageSelected(page)) },
            onPreviousClick = {
                resetFilters(viewState, dispatch)
                coroutineScope.launch {
                    // Lower page indexes move toward page 0 and stop there. Filters are reset
                    // before the scroll starts.
                    pagerState.animateScrollToPage((pagerState.currentPage - 1).coerceAtLeast(0))
                }
            },
            onNextClick = {
                resetFilters(viewState, dispatch)
                coroutineScope.launch {
                    // Moves one page further along the pager after resetting filters.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            },
            onOtherMonthClick = { history -> history?.let { PaymentHistoryNavigation(activity, viewState, otherMonthLauncher)(it) } },
            onUsageItemClick = PaymentDetailsNavigation(viewState, activity, pagerState),
            onSortClick = SortHeaderAction(drawerState, dispatch, coroutineScope, drawerItems),
            onGuideClick = RevolvingGuidanceNavigation(activity),
            onFilterClick = OpenFilteringAction(activity, viewState, pagerState, filterLauncher),
            onFilterChange = { filtering -> dispatch(PaymentReportEvent.SetFiltering(filtering)) },
            onMoreClick = openSubMenuAction(drawerState, viewState, pagerState, dispatch, coroutineScope, drawerItems),
            coroutineScope = coroutineScope,
            lastPage = lastPage,
            currentPage = currentPage,
            onChangingPaymentMethodItemClick = FinanceHelpNavigation(activity),
        )
    }
    // The overlay appears while either resource is loading. The second argument is false after the
    // first load, so a reload is not shown as a full overlay.
    LoadingScreen(
        viewState.paymentHistory is Resource.Loading ||
            viewState.paymentDetails is Resource.Loading,
        viewState.isInitialLoading,
    )
    // Only history or usage details errors show the error screen.
    ErrorScreen(
        visible = viewState.paymentHistory is Resource.Error ||
            viewState.paymentDetails is Resource.Error,
    )
    // Always enabled, so back presses never reach the default handling. An open drawer closes
    // first, and a second press leaves the screen.
    BackHandler(enabled = true) {
        if (drawerState.isOpen) {
            coroutineScope.launch { drawerState.close() }
        } else {
            activity?.finishWithTransition(null)
        }
    }
}

/**
 * Returns card and place filters to their unspecified values through a SetFiltering event. The
 * copy keeps every other field of the current rules. It is called before every month change so one
 * month's card or place choice does not carry over.
 */
fun resetFilters(state: PaymentReportState, onFilter: (PaymentReportEvent) -> Unit) {
    val cardFilter = SequenceId.Unspecified
    val placeFilter = PlaceSpecifier.AnyPlace
    val copy: PaymentReportFiltering =
        state.filteringRules.copy(
            cardFilter = cardFilter,
            placeFilter = placeFilter,
        )
    onFilter(PaymentReportEvent.SetFiltering(copy))
}

/**
 * Reads the START_PAYMENT_REPORT string extra. A null intent or a missing extra both give the
 * default. The same key is read from the launching intent and from the month picker's result.
 */
fun getStartPaymentReportExtra(intent: Intent?, default: String = ""): String {
    val extraKey = "START_PAYMENT_REPORT"
    val value = intent?.getStringExtra(extraKey) ?: default
    return value
}
