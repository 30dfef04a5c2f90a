/*
 * On each timer tick, launches a coroutine that moves the pager one page forward, or animates back
 * to page 0 when it cannot scroll further.
 */
package app.campaign.top

import androidx.compose.foundation.pager.PagerState
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PickUpImagePagerTimerCallback(
    val scope: CoroutineScope,
    val pagerState: PagerState,
) : (TimerTask) -> Unit {
    override fun invoke(timerTask: TimerTask) {
        scope.launch {
            // The pager's own canScrollForward report decides when to wrap, not a comparison with
            // the page count.
            if (pagerState.canScrollForward) {
                PickUpAutoScrollAdvanceCoroutine(pagerState).invoke()
            } else {
                pagerState.animateScrollToPage(0)
            }
        }
    }
}
