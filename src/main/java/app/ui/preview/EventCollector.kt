/*
 * Handles each walkthrough effect by closing, auto-advancing the pager, navigating or reporting
 * analytics. emit suspends, so a NoOp's delay and scroll animation finish before the next effect
 * is handled.
 */
package app.ui.preview

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import app.navigation.navigateToScreenWithDefault
import app.ui2.NetworkErrorActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import walkthrough.WalkThroughAction
import walkthrough.WalkThroughState

/**
 * Handles one-shot effects from the walkthrough model; the activity may be null, in which case
 * navigation and analytics effects do nothing.
 */
class EventCollector(
    private val pageState: WalkThroughState,
    private val page: Int,
    private val onCloseRequest: () -> Unit,
    private val activity: NetworkErrorActivity?
) : FlowCollector<WalkThroughAction> {
    override suspend fun emit(event: WalkThroughAction) {
        when (event) {
            is WalkThroughAction.NoOp -> {
                // 已到最后一页时直接关闭，否则稍等后再滚动
                if (pageState.pagerState.currentPage >= 5) {
                    onCloseRequest()
                    return
                }
                delay(30)
                // The scroll delta is the constructor's page value as a Float, not a target index,
                // so page 3 scrolls by 3f over 500 ms.
                pageState.pagerState.animateScrollBy(page.toFloat(), tween(durationMillis = 500))
            }
            is WalkThroughAction.LaunchNextScreen -> activity?.navigateToScreenWithDefault(event.screenType)
            is WalkThroughAction.SendTrackState -> activity?.sendAnalyticsState(event.analyticsState)
            is WalkThroughAction.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(event.analyticsState)
        }
    }
}
