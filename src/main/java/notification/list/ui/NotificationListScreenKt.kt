/*
 * Builds the notification list screen. NotificationListScreen reads state and one-off effects from
 * the current store, turns clicks into store actions or activity navigation, and hands everything
 * to NotificationListContent. NotificationListContent stacks an app bar, a collapsible menu header
 * and a LazyColumn filled by LazyColumnContentBlock, with ListBackground drawn behind the list.
 * Collapsing is driven by a CollapsingHeaderConnection that shares headerOffset and headerHeight
 * with NestedScrollTopArea through ScrollOffsetCallback. Measured menu and tab heights are written
 * back into state, and the background is resized on the next recomposition.
 */
package notification.list.ui

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.state.Resource
import app.auth.state.WebDestination
import app.cardinfo.otp.ResultNavigator
import app.emergency2.NotificationMenuList
import app.model.EmergencyData
import app.model.NoticeType
import app.model.RecommendationInfo
import app.navigation.finishScreen
import app.navigation.startActivitySlideInRight
import app.notificationlist.NotificationListAction
import app.notificationlist.NotificationListEvent
import app.notificationlist.NotificationListState
import app.notificationlist.currentStore
import app.theme2.AppColors
import app.ui.CommonAppBar
import app.ui.LocalStatusBarHeight
import app.ui.NestedScrollTopArea
import app.ui.getActivity
import app.ui.getDensity
import app.ui.extensions.CollectEffect
import app.ui2.NetworkErrorDialogSettings
import app.util.CollapsingHeaderConnection
import app.navigation.ScreenTransition
import app.navigation.ScrollDirection
import app.util.dpToPx
import app.ui.pxToDp
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.notification.normevel.NormeVelInfoActivity
import jp.co.jaldevik.my.ui.notification.emergency.EmergencyInfoActivity
import jp.co.jaldevik.my.ui.notification.notificationlist.logic.NotificationCategory
import kotlinx.coroutines.flow.FlowCollector
import loadingview.LoadingScreen

/**
 * Rounded background drawn behind the list, below the tabs.
 */
@Composable
fun ListBackground(
    contentHeight: Dp,
    topPadding: Dp,
    bottomMargin: Dp,
    cornerRadius: Dp,
) {
    // The outer height adds topPadding and then loses it again to the top padding, so the visible
    // box is contentHeight minus bottomMargin tall. For example, 600dp content, 32dp padding and
    // 20dp margin give 612dp outer and 580dp inner. The 24dp sides match the LazyColumn's content
    // padding, so the background lines up with the list items.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(contentHeight + topPadding - bottomMargin)
            .padding(start = 24.dp, top = topPadding, end = 24.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Bottom arrangement keeps the coloured box anchored to the bottom edge of the padded
        // area.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Only the bottom corners are rounded, so the top edge meets the tab row square, in
            // the same header colour as the app bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius))
                    .background(AppColors.headerColor),
            )
        }
    }
}

/**
 * Notification list screen content.
 */
@Composable
fun NotificationListContent(
    statusBarHeight: Int,
    screenHeight: Int = dpToPx(LocalConfiguration.current.screenHeightDp, LocalDensity.current),
    listState: LazyListState = rememberLazyListState(),
    state: NotificationListState,
    onNavigationBack: () -> Unit,
    onNotificationMenuClick: () -> Unit,
    onServiceStopScheduleClick: () -> Unit,
    onTabClick: (NotificationCategory) -> Unit,
    onNotificationItemCLick: (NoticeType) -> Unit,
    onEmergencyInfoItemClick: (EmergencyData) -> Unit,
    onRecommendItemClick: (String, RecommendationInfo.LinkType) -> Unit,
) {
    // headerOffset and headerHeight are remembered outside the connection, so their values survive
    // even though the connection object is rebuilt on every recomposition.
    val headerOffset = remember { mutableStateOf(0f) }
    val headerHeight = remember { mutableStateOf(0) }
    val scrollStatus = remember { mutableStateOf(ScrollDirection.NotScrolled) }
    // The lower bound is the negated header height, clamped to at most zero: a 300 px header gives
    // a range of -300 to 0, and an unmeasured header (0) gives 0 to 0, which leaves no room to
    // collapse until ScrollOffsetCallback reports a height.
    val connection = CollapsingHeaderConnection(
        (-headerHeight.value.toFloat()).coerceAtMost(0f),
        0f,
        headerOffset,
        listState,
        scrollStatus,
    )
    // Every height here is in pixels; the dp constants are converted with dpToPx at the current
    // density.
    val totalHeight = screenHeight + statusBarHeight
    val appBarHeight = dpToPx(90, LocalDensity.current)
    val tabHeight = dpToPx(32, LocalDensity.current)
    val menuHeight = remember { mutableStateOf(0) }
    val tabRowHeight = remember { mutableStateOf(0) }
    // Height left for the list background below the app bar, menu, tabs and header offset.
    val listBackgroundHeight = totalHeight - appBarHeight - menuHeight.value - tabRowHeight.value - connection.offset.value
    val isExpanded = remember { mutableStateOf(false) }
    val backgroundMargin = dpToPx(40, LocalDensity.current)
    val cornerRadius = dpToPx(8, LocalDensity.current)
    // Only a Resource.Success yields rows; any other state of either history produces an empty
    // list.
    val notifications = (state.notificationHistory as? Resource.Success)?.data?.notificationList ?: emptyList()
    val emergencyInfoList = (state.emergencyInfoHistory as? Resource.Success)?.data?.emergencyList ?: emptyList()
    val recommendations = state.recommendInfo

    Column(
        modifier = Modifier
            .background(AppColors.screenBackground)
            .fillMaxSize()
            .nestedScroll(connection)
            .navigationBarsPadding()
            .testTag("notification_list_screen"),
    ) {
        // The app bar height is converted back from the same pixel value used in
        // listBackgroundHeight, so both agree.
        CommonAppBar(
            Modifier.fillMaxWidth().height(pxToDp(appBarHeight, getDensity())),
            AppColors.headerColor,
            stringResource(R.string.notificationListScreenTitle),
            AppColors.headerColor,
            true,
            onNavigationBack,
        )
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // headerRef is reused for the list's constraint, which places the list directly below
            // the header.
            val (headerRef, listRef) = createRefs()
            // NestedScrollTopArea receives the connection, the menu content, a callback that
            // records the header's measured height and narrows the connection's lower bound, and
            // the shared headerOffset.
            NestedScrollTopArea(
                Modifier.constrainAs(headerRef, StartTopConstraint),
                connection,
                {
                    NotificationMenuList(
                        Modifier.onSizeChanged { menuHeight.value = it.height },
                        onNotificationMenuClick,
                        onServiceStopScheduleClick,
                    )
                },
                ScrollOffsetCallback(connection, headerHeight),
                headerOffset,
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(listRef, remember(headerRef) { EndTopConstraint(headerRef) }),
            ) {
                // The pixel Ints and Float must become Dp before ListBackground can use them.
                with(LocalDensity.current) {
                    // Declared before the LazyColumn in the same Box, so it is drawn underneath
                    // the list. Its top padding comes from the tab row's measured height.
                    ListBackground(
                        listBackgroundHeight.toDp(),
                        tabRowHeight.value.toDp(),
                        backgroundMargin.toDp(),
                        cornerRadius.toDp(),
                    )
                }
                // The bottom padding of 40dp matches the dpToPx(40) backgroundMargin that shortens
                // the background.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 24.dp, end = 24.dp, bottom = 40.dp),
                    content = LazyColumnContentBlock(
                        tabHeight,
                        state,
                        onTabClick,
                        tabRowHeight,
                        isExpanded,
                        listBackgroundHeight,
                        backgroundMargin,
                        cornerRadius,
                        recommendations,
                        onRecommendItemClick,
                        notifications,
                        emergencyInfoList,
                        onNotificationItemCLick,
                        onEmergencyInfoItemClick,
                    ),
                )
            }
        }
    }
}

/**
 * Notification list screen bound to its store and effects.
 */
@Composable
fun NotificationListScreen() {
    // activity may be null, so every navigation below is guarded.
    val activity = getActivity()
    val store = currentStore()
    val state = store.state.collectAsState().value
    // Every click that changes state goes through this wrapper to the store.
    val dispatch: (NotificationListAction) -> Unit = { event -> store.dispatch(event) }
    val effectFlow = store.effects()
    val listState = rememberLazyListState()

    // Back closes the screen through finishScreen.
    BackHandler {
        activity?.finishScreen()
    }

    // One-off effects are collected here instead of being held in state, so each dialog, scroll or
    // navigation runs once per emitted event.
    CollectEffect(effectFlow, object : FlowCollector<NotificationListEvent> {
        override suspend fun emit(value: NotificationListEvent) {
            when (value) {
                is NotificationListEvent.ShowDialog -> {
                    if (activity != null) {
                        // The retry action re-dispatches the action that failed; isOnLoadScreen is
                        // true only when that action was LoadScreen.
                        val event = value.sourceEvent
                        val isLoadEvent = event is NotificationListAction.LoadScreen
                        activity.showErrorDialog(
                            value.appError,
                            event,
                            settings = NetworkErrorDialogSettings(
                                actionOnLoadScreen = { dispatch(event) },
                                actionCancel = {},
                                actionOnTapEvent = {},
                                isOnLoadScreen = isLoadEvent,
                            ),
                        )
                    }
                }
                is NotificationListEvent.Finished -> listState.animateScrollToItem(0)
                is NotificationListEvent.Retried -> {
                    if (activity != null) {
                        // A Retried event opens NormeVelInfoActivity with the slide-in transition.
                        activity.startActivitySlideInRight(Intent(activity, NormeVelInfoActivity::class.java))
                    }
                }
            }
        }
    })

    // Added to the screen height inside NotificationListContent to get the full pixel height.
    val statusBarHeight = LocalStatusBarHeight.current()

    NotificationListContent(
        statusBarHeight,
        listState = listState,
        state = state,
        onNavigationBack = {
            activity?.finishScreen()
        },
        onNotificationMenuClick = {
            activity?.openWebUrl(WebDestination.ReleaseNews)
        },
        onServiceStopScheduleClick = {
            activity?.openWebUrl(WebDestination.MaintenanceService)
        },
        onTabClick = { nextTab ->
            dispatch(NotificationListAction.SwitchTab(nextTab))
        },
        onNotificationItemCLick = { linkDivision ->
            when (linkDivision.ordinal) {
                // The branch depends only on the enum's position: ordinals 1, 3 and 4 call
                // ResultNavigator.finishWithResult with FROM_NOTICE_TO_HOME_A, 2 and 5 navigate as
                // shown, and any other ordinal does nothing.
                1, 3, 4 -> {
                    if (activity != null) {
                        ResultNavigator.finishWithResult(ScreenTransition.FROM_NOTICE_TO_HOME_A, activity)
                    }
                }
                2 -> {
                    if (activity != null) {
                        activity.startActivitySlideInRight(Intent(activity, NormeVelInfoActivity::class.java))
                    }
                }
                5 -> {
                    if (activity != null) {
                        activity.openWebUrl(WebDestination.PayInquiryMenu)
                    }
                }
            }
        },
        onEmergencyInfoItemClick = { emergencyInfo ->
            if (activity != null) {
                // The chosen entry is sent as a one-element list, together with a flag marking
                // that it came from this list.
                val intent = Intent(activity, EmergencyInfoActivity::class.java)
                    .putExtra("emergencyInfoFromNotificationList", true)
                    .putParcelableArrayListExtra(
                        "emergencyInfoIntent",
                        ArrayList<EmergencyData>().apply { add(emergencyInfo) },
                    )
                activity.startActivitySlideInRight(intent)
            }
        },
        onRecommendItemClick = { id, linkInfo ->
            dispatch(NotificationListAction.OpenRecommendItem(id))
            if (activity != null) {
                // A Browser link is opened only when its URL is non-empty, while a WebView link is
                // opened as it is; the boolean passed to openLink is true for Browser and false
                // for WebView.
                if (linkInfo is RecommendationInfo.LinkType.Browser) {
                    if (linkInfo.url.isNotEmpty()) {
                        activity.openLink(linkInfo.url, true)
                    }
                } else if (linkInfo is RecommendationInfo.LinkType.WebView) {
                    activity.openLink(linkInfo.url, false)
                }
            }
        },
    )

    // The transparent loading covers a read-state update; load errors come as ShowDialog effects.
    LoadingScreen(state.updateReadInfo is Resource.Empty)
    // This overlay is shown only while both histories are still Empty; as soon as either one
    // leaves Empty, it is hidden.
    LoadingScreen(isLoading = listOf(state.notificationHistory, state.emergencyInfoHistory).all { it is Resource.Empty })
}
