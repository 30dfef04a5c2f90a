package app.caltevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import jp.co.jaldevik.my.R
import app.menu.isMenuAvailable
import app.model.CalteViaDetails
import app.model.ServiceMenuType
import app.theme2.AppColors
import app.ui.ScrollAnchor
import app.navigation.ScrollDirection
import app.ui.BottomDrawerViews
import app.ui.component.ScaffoldWithHeader
import app.ui.getActivity as currentActivity
import app.ui.finishActivityWithResultSlideOutRight
import app.usagestatus.caltevia.CalteViaPaymentReportAction
import app.usagestatus.caltevia.CalteViaPaymentReportState
import app.usagestatus.caltevia.LocalCalteViaPaymentReportViewModelFactory
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.ReportType

@Composable
fun CalteViaReportScreen(details: CalteViaDetails?, screenType: ReportType) {
    val store = LocalCalteViaPaymentReportViewModelFactory.current()
    val state by store.state.collectAsState()
    val effects = store.effects()
    val onEvent: (CalteViaPaymentReportAction) -> Unit = { store.sendEvent(it) }
    // The cast throws if the store's state has any other type.
    val typedState = state as CalteViaPaymentReportState

    val activity = currentActivity()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val drawerViews = remember { mutableStateOf(BottomDrawerViews(items = emptyList())) }
    val sortedDateDesc = stringResource(R.string.sortByDateDesc)
    // Starts on the date-descending label, matching the default order applied to the list.
    val sortLabel = remember { mutableStateOf(sortedDateDesc) }
    val scrollOffset = remember { mutableStateOf(0.0f) }
    val listState = rememberLazyListState()
    val headerHeight = remember { mutableStateOf(0) }
    val alphaState = remember { mutableStateOf(1f) }
    val scrollDirection = remember { mutableStateOf<ScrollDirection>(ScrollDirection.NotScrolled) }
    // Scroll anchor with a lower bound of minus the measured header height, capped at 0. Example:
    // a 120 px header gives the range -120 to 0, and 0 before the header is measured.
    val handleScroll = ScrollAnchor((-headerHeight.value.toFloat()).coerceAtMost(0.0f), 0.0f, scrollOffset, listState, scrollDirection)
    // Finishes the activity with a slide-out-right result. Does nothing when there is no current
    // activity.
    val dismiss: () -> Unit = {
        activity?.let { finishActivityWithResultSlideOutRight(it) }
    }

    ScaffoldWithHeader(drawerState, sortLabel, drawerViews.value) {
        // Returns from the body lambda without content while details are null.
        val usageDetails = details ?: return@ScaffoldWithHeader
        // Collapsed only when details come from the data source, the finance replace menu is
        // available, and the report is the bonus type. Skip reports never collapse.
        val collapsed = usageDetails.dataSource && isMenuAvailable(typedState.serviceMenus, ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE) && screenType == ReportType.BONUS
        val onItemClick = UsageItemClickHandler(activity, usageDetails, screenType)
        Box(
            modifier = Modifier
                .background(AppColors.screenBackground)
                .fillMaxSize()
                .nestedScroll(handleScroll)
                .testTag("bonus_skip_report_screen")
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                ReportListContent(handleScroll, scrollOffset, alphaState, collapsed, usageDetails, listState, onItemClick, onEvent, activity, headerHeight, screenType, dismiss)
            }
        }
    }
}

/**
 * Reads the state's current value during composition, so the caller recomposes when it changes.
 */
fun readFloat(state: MutableState<Float>): Float = state.value
