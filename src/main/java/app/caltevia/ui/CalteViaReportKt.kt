/*
 * Builds the bonus or skip payment report screen. It gets a store from the composition-local
 * factory and sets up the drawer, scroll, header-height and alpha states, then passes them to
 * ReportListContent inside a bottom drawer. The scroll connection is rebuilt from the measured
 * header height on each recomposition, so its lower bound follows the header. The drawer content
 * stays empty while details is null.
 */
package app.caltevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomDrawerState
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
import app.marketing.hasTag
import app.model.CalteViaDetails
import app.model.ServiceMenuType
import app.theme2.AppColors
import app.util.CollapsingHeaderConnection
import app.navigation.ScrollDirection
import app.ui.CommonBottomDrawerItems
import app.ui.CommonBottomDrawer
import app.ui.getActivity
import app.navigation.finishActivityWithResultSlideOutRight
import app.usagestatus.caltevia.CalteViaPaymentReportAction
import app.usagestatus.caltevia.LocalCalteViaPaymentReportViewModelFactory
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.ReportType

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CalteViaReportScreen(details: CalteViaDetails?, screenType: ReportType) {
    // The factory from the composition local is invoked to get the store. Its state drives
    // recomposition, and sendEvent receives user actions.
    val store = LocalCalteViaPaymentReportViewModelFactory.current()
    val state by store.state.collectAsState()
    val effects = store.effects()
    val onEvent: (CalteViaPaymentReportAction) -> Unit = { store.sendEvent(it) }
    val typedState = state

    val activity = getActivity()
    val drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed)
    val drawerViews = remember { mutableStateOf(CommonBottomDrawerItems<Any>(items = emptyList())) }
    val sortedDateDesc = stringResource(R.string.sortByDateDesc)
    // The sort label starts as the date-descending text resource, and remember keeps it across
    // recompositions.
    val sortLabel = remember { mutableStateOf(sortedDateDesc) }
    // Shared scroll offset: 0 means the header is fully shown, and negative values mean it is
    // scrolled up, which AlphaUpdater turns into a fade.
    val scrollOffset = remember { mutableStateOf(0.0f) }
    val listState = rememberLazyListState()
    // Header height written by OffsetUpdater. It is 0 until the header reports its size.
    val headerHeight = remember { mutableStateOf(0) }
    val alphaState = remember { mutableStateOf(1f) }
    val scrollDirection = remember { mutableStateOf<ScrollDirection>(ScrollDirection.NotScrolled) }
    // The offset bounds run from -headerHeight to 0. For example, a height of 180 gives a minimum
    // of -180, and a height of 0 gives 0, so the header cannot move. The connection is not
    // remembered, and OffsetUpdater also sets its minOffset directly.
    val handleScroll = CollapsingHeaderConnection((-headerHeight.value.toFloat()).coerceAtMost(0.0f), 0.0f, scrollOffset, listState, scrollDirection)
    // Finishes the activity with the slide-out animation, and does nothing when no activity is
    // found.
    val dismiss: () -> Unit = {
        activity?.let { it.finishActivityWithResultSlideOutRight() }
    }

    CommonBottomDrawer(drawerState, sortLabel, drawerViews.value) {
        val usageDetails = details ?: return@CommonBottomDrawer
        // Collapsed only when the payment method can be changed, the finance replace menu is
        // available, and the report is the bonus type. Skip reports never collapse.
        val collapsed = usageDetails.paymentMethodChangeEnableFlag && hasTag(typedState.loginAuth, ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE) && screenType == ReportType.BONUS
        // Item taps go to PaymentDetailLauncher along with the activity, the details and the
        // report type.
        val onItemClick = PaymentDetailLauncher(activity, usageDetails, screenType)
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
 * Unwraps a float state so that its current value can be passed on as a plain Float.
 */
fun readFloat(state: MutableState<Float>): Float = state.value
