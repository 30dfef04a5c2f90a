/*
 * Shows a latest-usage report: UsageReportEntry reads state and one-off effects from the current
 * LatestUsageReportStore, builds the navigation and dialog callbacks, and hands them to
 * UsageReportScaffold. The scaffold puts a collapsing header with month tabs above a lazy usage
 * list, and both share one header offset and list state through a CollapsingHeaderConnection.
 * Effects that ask for a dialog show an error dialog whose retry sends the failing action back to
 * the store. The loading and error screens are emitted after the scaffold, and each depends only
 * on the kind of Resource held by latestUsageDetails.
 */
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
import app.util.CollapsingHeaderConnection
import app.navigation.ScrollDirection
import app.navigation.finishWithTransition
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.ui.ErrorScreen
import app.ui.component.CollapsingHeader
import app.ui.NestedScrollDualBar
import app.ui.TitleBar
import app.ui.getActivity
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.auth.state.data
import app.marketing.hasTag
import core.isSameDay
import dates.toDate
import app.ui.extensions.collectInLaunchedEffect
import jp.co.jaldevik.my.ui.usagestatus.paymentdetails.PaymentDetailsActivity
import kotlinx.coroutines.flow.FlowCollector
import app.ui.latestusage.LatestUsageReportAction
import app.ui.latestusage.LatestUsageReportEvent
import app.ui.latestusage.State
import app.ui.latestusage.currentLatestUsageReportStore
import loadingview.LoadingScreen
import app.model.AnalyticsEvent
import app.model.IndividualPayment
import app.model.ServiceMenuType
import app.model.CreditLastUsageDetail
import app.model.LastUsageDetailList2
import app.theme2.AppColors
import app.usage.compose.showSection
import app.usage.compose.showUsageReportList
import app.ui.layout.Gap

/**
 * Usage report scaffold.
 */
@Composable
fun UsageReportScaffold(
    state: State,
    pageTitle: String,
    showDialog: Boolean,
    onNavigateBack: () -> Unit,
    onSelectYmd: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onEntryClick: (LastUsageDetailList2) -> Unit = {},
) {
    // Vertical header offset in pixels, where 0 is the resting position. The connection,
    // NestedScrollDualBar and the alpha lambda all read or write it.
    val headerOffset = remember { mutableStateOf(0f) }
    val listState = rememberLazyListState()
    // Starts at 0, so the minimum offset is also 0 and the header cannot collapse until the
    // measured height is reported below.
    val headerHeight = remember { mutableStateOf(0) }
    val headerAlpha = remember { mutableStateOf(1f) }
    val scrollStatus = remember { mutableStateOf(ScrollDirection.NotScrolled) }
    // Built again on every recomposition. It gets the current list state, scroll status and
    // offset, and its minimum offset is the negated header height, capped at 0.
    val connection = CollapsingHeaderConnection(
        (-headerHeight.value.toFloat()).coerceAtMost(0f),
        0f,
        headerOffset,
        listState,
        scrollStatus,
    )

    // Nothing is drawn unless the details loaded successfully, so loading and error states show
    // only the overlays from the entry composable.
    if (state.latestUsageDetails is Resource.Success<CreditLastUsageDetail>) {
        Box(
            modifier = Modifier
                .background(AppColors.screenBackground)
                .fillMaxSize()
                .nestedScroll(connection)
                .testTag("latest_usage_report_screen"),
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // The list is linked below the header, so the header's measured height moves the
                // list as well.
                val (header, list) = createRefs()
                val headerTopSpace = 22.dp
                // 22dp minus 10dp gives a 12dp list padding.
                val listTopPadding = headerTopSpace - 10.dp

                NestedScrollDualBar(
                    Modifier.constrainAs(header) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                    connection,
                    readFloat(headerAlpha),
                    {
                        CollapsingHeader(
                            Modifier,
                            {},
                            height = headerTopSpace,
                            backgroundColor = AppColors.screenBackground,
                            alpha = readFloat(headerAlpha),
                        ) {
                            UsageMonthTabs(
                                ymdList = state.ymdList,
                                selectedYmd = state.currentYmd,
                                alpha = readFloat(headerAlpha),
                                onSelectYmd = onSelectYmd,
                            )
                        }
                    },
                    {
                        Column {
                            Spacer(modifier = Modifier.height(headerTopSpace))
                            // Accounts with this menu tag get the extra section and its callback
                            // instead of a plain 8dp gap.
                            if (hasTag(state.loginAuth, ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE)) {
                                showSection(listTopPadding, onDismiss)
                            } else {
                                Gap(Modifier, 8.dp)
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
                                // With a 200px header, an offset of -50 gives 0.75 and an offset
                                // of -250 gives -0.25, which is clamped to 0.
                                headerAlpha.value = (headerOffset.value / height + 1).coerceIn(0f, 1f)
                            }
                        }
                    },
                    { height: Float ->
                        headerHeight.value = height.toInt()
                        // minOffset is also updated straight away, so collapsing works before the
                        // next recomposition rebuilds the connection from headerHeight.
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

                // Missing data or a missing detail list becomes an empty list, not a failure.
                val usages = state.latestUsageDetails.data?.usageDetailList
                // When the section is shown the list gets no top padding, since the section
                // already uses the 12dp padding. Otherwise the list gets 12dp itself.
                showUsageReportList(
                    Modifier.constrainAs(list) {
                        top.linkTo(header.bottom)
                        start.linkTo(parent.start)
                    },
                    showDialog,
                    if (hasTag(state.loginAuth, ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE)) 0.dp else listTopPadding,
                    listState = listState,
                    usageList = if (usages == null) {
                        emptyList()
                    } else {
                        // A null currentYmd keeps every usage; otherwise only entries of that day
                        // are kept. Newest entries (highest line count) come first.
                        usages
                            .filter { usage -> state.currentYmd == null || usage.usageListDate == state.currentYmd }
                            .sortedByDescending(LastUsageDetailList2::lineCount)
                    },
                    onItemClick = onEntryClick,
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
    val activity = getActivity()
    val store = currentLatestUsageReportStore()
    // Each new store state triggers a recomposition of this entry and of the scaffold.
    val storeState by store.state.collectAsState()
    // Each UI action goes to the store through this single function, and the dialog's retry uses
    // it too.
    val dispatch: (LatestUsageReportAction) -> Unit = { event -> store.sendEvent(event) }
    val effects = store.effects()
    val state = storeState

    // Effects are collected inside a launched effect, so they are handled once each and not on
    // every recomposition.
    effects.collectInLaunchedEffect(
        FlowCollector { effect ->
            if (effect is LatestUsageReportEvent.ShowDialog) {
                // The dialog is only shown while an activity is available. Retry dispatches the
                // failing action back to the store.
                activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = { dispatch(effect.sourceEvent) },
                        actionCancel = {},
                        actionOnTapEvent = {},
                        isOnLoadScreen = true,
                    ),
                )
            }
        },
    )

    val onNavigateBack: () -> Unit = {
        activity?.finishWithTransition()
    }
    // Wraps the tapped month value in a SelectYmd action. The scaffold gets it through the month
    // tabs.
    val onSelectYmd = remember(dispatch) {
        { targetYmd: String -> dispatch(LatestUsageReportAction.SelectYmd(targetYmd)) }
    }
    // The analytics event is sent only through a non-null activity. The web intent comes from the
    // activity's navigation for the PaymentSettings destination.
    val onLatestListClick: () -> Unit = {
        activity?.sendAction(AnalyticsEvent.PAYMENT_DETAIL_LATEST_LIST_TAP)
        if (activity != null) {
            // The payment change page is opened only when an activity exists. The tap is logged
            // first in either case.
            activity.startActivitySlideInBottom(activity.navigation.webIntent(WebDestination.PaymentSettings))
        }
    }
    // The tapped entry is wrapped in IndividualPayment and passed under the
    // TARGET_INDIVIDUAL_PAYMENT extra key to PaymentDetailsActivity, which slides in from the
    // right.
    val onEntryClick: (LastUsageDetailList2) -> Unit = {
        if (activity != null) {
            activity.startActivitySlideInRight(
                Intent(activity, PaymentDetailsActivity::class.java).putExtra(
                    "TARGET_INDIVIDUAL_PAYMENT",
                    IndividualPayment(it),
                ),
            )
        }
    }

    // Latest when the selected month, or without a selection the last listed month, matches the loaded term.
    var isLatest = true
    val selectedDate = state.currentYmd.toDate()
    // Compares calendar days, not exact instants, against the end of the loaded usage term.
    if (!selectedDate.isSameDay(state.latestUsageDetails.data?.usageTerm?.usageTermTo.toDate())) {
        // Only the case with no selection and at least one listed month gets a second chance. A
        // selected month that differs from the term end, or an empty month list, leaves the report
        // marked as not latest.
        if (state.currentYmd == null && !state.ymdList.isEmpty()) {
            val ymdList = state.ymdList
            // The last element of ymdList is the month used when there is no selection.
            val lastDate = ymdList[ymdList.lastIndex].toDate()
            if (!lastDate.isSameDay(state.latestUsageDetails.data?.usageTerm?.usageTermTo.toDate())) {
                isLatest = false
            }
        } else {
            isLatest = false
        }
    }

    // Arguments are passed by position: isLatest fills the showDialog slot and onLatestListClick
    // fills onDismiss, which showSection receives.
    UsageReportScaffold(state, pageTitle, isLatest, onNavigateBack, onSelectYmd, onLatestListClick, onEntryClick)
    // Both overlays are emitted after the scaffold. Their visibility comes only from whether the
    // resource is Loading or Error.
    LoadingScreen(state.latestUsageDetails is Resource.Loading)
    ErrorScreen(visible = state.latestUsageDetails is Resource.Error<*>)
}

/**
 * Reading value during composition subscribes the caller to the state, so a change in header alpha
 * recomposes the tabs and header that use it.
 */
fun readFloat(value: MutableState<Float>): Float {
    return value.value
}
