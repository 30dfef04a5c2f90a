package usagereport

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui2.NetworkErrorDialogSettings
import common.HeaderNestedScrollConnection
import common.ScrollStatus
import common.finishWithTransition
import common.openWeb
import common.startActivityWithTransition
import app.ui.ErrorScreen
import components.HeaderSurface
import components.NestedScrollTopArea
import components.TitleBar
import app.ui.getActivity as currentActivity
import app.auth.state.Resource
import core.UsageSortOrder
import app.auth.state.WebDestination
import core.isSameDay
import dates.toDate
import app.ui.extensions.collectInLaunchedEffect
import jp.co.jaldevik.my.ui.usagestatus.paymentdetails.PaymentDetailsActivity
import kotlinx.coroutines.flow.FlowCollector
import latestusage.LatestUsageReportEffect
import app.ui.latestusage.LatestUsageReportEvent
import app.ui.latestusage.LatestUsageReportState
import latestusage.rememberLatestUsageReportStore
import loadingview.LoadingScreen
import app.model.AnalyticsEvent
import app.model.IndividualPayment
import app.model.ServiceMenuType
import model.UsageDescription
import app.theme2.AppColors
import usagelist.LatestUsageListButton
import usagelist.UsageList
import widgets.VerticalGap

/**
 * Usage report scaffold.
 */
@Composable
fun UsageReportScaffold(
    state: LatestUsageReportState,
    pageTitle: String,
    showDialog: Boolean,
    onNavigateBack: () -> Unit,
    onSelectYmd: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onEntryClick: (UsageDescription) -> Unit = {},
) {
    val headerOffset = remember { mutableStateOf(0f) }
    val listState = rememberLazyListState()
    val headerHeight = remember { mutableStateOf(0) }
    val headerAlpha = remember { mutableStateOf(1f) }
    val scrollStatus = remember { mutableStateOf(ScrollStatus.NotScrolled) }
    // A new connection is created on every recomposition. Its lower bound is minus the last
    // measured header height, clamped so it never exceeds 0, and 0 is the upper bound.
    val connection = HeaderNestedScrollConnection(
        (-headerHeight.value.toFloat()).coerceAtMost(0f),
        0f,
        headerOffset,
        listState,
        scrollStatus,
    )

    // The whole layout is drawn only on success. The loading and error overlays in
    // UsageReportEntry cover the other states.
    if (state.usageResource is Resource.Success) {
        Box(
            modifier = Modifier
                .background(AppColors.screenBackground)
                .fillMaxSize()
                .nestedScroll(connection)
                .testTag("latest_usage_report_screen"),
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (header, list) = createRefs()
                val headerTopSpace = 22.dp
                // With a top space of 22dp, this gives 12dp of list padding.
                val listTopPadding = headerTopSpace - 10.dp

                NestedScrollTopArea(
                    Modifier.constrainAs(header) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                    connection,
                    readFloat(headerAlpha),
                    {
                        HeaderSurface(
                            Modifier,
                            {},
                            topSpacing = headerTopSpace,
                            backgroundColor = AppColors.screenBackground,
                            contentAlpha = readFloat(headerAlpha),
                        ) {
                            UsageMonthTabs(
                                ymdList = state.ymdList,
                                selectedYmd = state.selectedYmd,
                                alpha = readFloat(headerAlpha),
                                onSelectYmd = onSelectYmd,
                            )
                        }
                    },
                    {
                        Column {
                            Spacer(modifier = Modifier.height(headerTopSpace))
                            // The same menu check also sets the list's top padding further down,
                            // so the two places must stay in step.
                            if (ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE in state.serviceMenus) {
                                LatestUsageListButton(listTopPadding, onDismiss)
                            } else {
                                VerticalGap(Modifier, 8)
                            }
                        }
                    },
                    {},
                    headerOffset,
                    remember(headerOffset, headerAlpha) {
                        // Fades the header out while it is pushed above its resting position.
                        { height: Float ->
                            if (headerOffset.value >= 0f) {
                                headerAlpha.value = 1f
                            } else if (headerOffset.value < 0f) {
                                // Maps an offset in the range from -height to 0 onto an alpha from
                                // 0 to 1. With a height of 200, an offset of -50 gives 0.75 and an
                                // offset of -200 gives 0; anything past -height is clamped to 0.
                                headerAlpha.value = (headerOffset.value / height + 1).coerceIn(0f, 1f)
                            }
                        }
                    },
                    { height: Float ->
                        headerHeight.value = height.toInt()
                        // The lower scroll bound is updated once the header is measured. The
                        // initial value built from headerHeight is 0 until that measurement runs,
                        // so the header cannot collapse before its height is known.
                        connection.minOffset = (-height).coerceAtMost(0f)
                    },
                    AppColors.headerBackground,
                    {
                        TitleBar(
                            Modifier.height(90.dp).padding(10.dp),
                            title = pageTitle,
                            showBackButton = true,
                            onBackClick = onNavigateBack,
                        )
                    },
                )

                val usages = state.usageResource.dataOrNull()?.usages
                UsageList(
                    Modifier.constrainAs(list) {
                        top.linkTo(header.bottom)
                        start.linkTo(parent.start)
                    },
                    showDialog,
                    if (ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE in state.serviceMenus) 0.dp else listTopPadding,
                    listState = listState,
                    usages = if (usages == null) {
                        // A successful resource with no usages shows an empty list rather than
                        // nothing.
                        emptyList()
                    } else {
                        // A null selectedYmd keeps every usage; otherwise only entries whose ymd
                        // equals the selection are kept. Newest entries come first.
                        usages
                            .filter { usage -> state.selectedYmd == null || usage.ymd == state.selectedYmd }
                            .sortedWith(UsageSortOrder.DATE_DESC.comparator)
                    },
                    onUsageClick = onEntryClick,
                )
            }
        }
    }
}

/**
 * Latest usage report screen bound to its store, dialogs and navigation.
 */
@Composable
fun UsageReportEntry(
    pageTitle: String,
    pageSubtitle: String,
) {
    val activity = currentActivity()
    val store = rememberLatestUsageReportStore()
    val storeState by store.state.collectAsState()
    val dispatch: (LatestUsageReportEvent) -> Unit = { event -> store.dispatch(event) }
    val effects = store.effects
    val state = storeState

    effects.collectInLaunchedEffect(
        FlowCollector { effect ->
            if (effect is LatestUsageReportEffect.ShowErrorDialog) {
                // The dialog is only shown while an activity is available. Retry dispatches the
                // failing effect back to the store.
                activity?.showDialog(
                    effect.title,
                    effect.message,
                    settings = NetworkErrorDialogSettings(
                        onPositiveClick = { dispatch(LatestUsageReportEvent.Retry(effect)) },
                        onNegativeClick = {},
                        onDismiss = {},
                        isCancelable = true,
                    ),
                )
            }
        },
    )

    val onNavigateBack: () -> Unit = {
        activity?.finishWithTransition()
    }
    // Remembered on dispatch so the month tabs receive a stable callback. Note that dispatch is
    // itself recreated on every recomposition.
    val onSelectYmd = remember(dispatch) {
        { targetYmd: String -> dispatch(LatestUsageReportEvent.SelectDate(targetYmd)) }
    }
    val onLatestListClick: () -> Unit = {
        activity?.logEvent(AnalyticsEvent.PAYMENT_DETAIL_LATEST_LIST_TAP)
        if (activity != null) {
            // The web page is opened only when an activity exists. The tap is logged first in
            // either case.
            activity.openWeb(activity.urlResolver.resolve(WebDestination.LatestUsageList))
        }
    }
    val onEntryClick: (UsageDescription) -> Unit = {
        if (activity != null) {
            // The tapped usage is wrapped in an IndividualPayment and passed under the
            // "TARGET_INDIVIDUAL_PAYMENT" extra key, which the details screen must read with the
            // same key.
            activity.startActivityWithTransition(
                Intent(activity, PaymentDetailsActivity::class.java).putExtra(
                    "TARGET_INDIVIDUAL_PAYMENT",
                    IndividualPayment(it),
                ),
            )
        }
    }

    // Latest when the selected month, or without a selection the last listed month, matches the loaded term.
    var isLatest = true
    // The flag starts out true and is only cleared by the checks below. It reaches the scaffold
    // through its showDialog parameter.
    val selectedDate = state.selectedYmd.toDate()
    // Compares the selected month's date with the loaded term's date at day granularity. Either
    // side may be null when there is no selection or no data yet.
    if (!selectedDate.isSameDay(state.usageResource.dataOrNull()?.term?.ymd.toDate())) {
        // With no selection, the last entry of ymdList is taken as the month shown. If there is no
        // selection and the list is empty, the flag is cleared.
        if (state.selectedYmd == null && !state.ymdList.isEmpty()) {
            val ymdList = state.ymdList
            val lastDate = ymdList[ymdList.lastIndex].toDate()
            if (!lastDate.isSameDay(state.usageResource.dataOrNull()?.term?.ymd.toDate())) {
                isLatest = false
            }
        } else {
            isLatest = false
        }
    }

    // The loading and error screens are drawn after the scaffold, so they sit on top of it.
    UsageReportScaffold(state, pageTitle, isLatest, onNavigateBack, onSelectYmd, onLatestListClick, onEntryClick)
    LoadingScreen(state.usageResource is Resource.Loading)
    ErrorScreen(isVisible = state.usageResource is Resource.Error)
}

/**
 * Reads the state's value at the call site, so the reading composable recomposes when the header
 * alpha changes.
 */
fun readFloat(value: MutableState<Float>): Float {
    return value.value
}
