/*
 * Turns each timer tick into a coroutine on the given scope that scrolls the pager forward,
 * wrapping from the last page to the first.
 */
package app.campaign.top

import androidx.compose.foundation.pager.PagerState
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AutoScrollTimerCallback(val scope: CoroutineScope, val pagerState: PagerState) :
    (TimerTask) -> Unit {
    override fun invoke(timerTask: TimerTask) {
        scope.launch { PickUpAutoScrollWrapCoroutine(pagerState).invoke() }
    }
}
