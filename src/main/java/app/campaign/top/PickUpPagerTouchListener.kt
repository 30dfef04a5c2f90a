/*
 * Touch callback for the pager. It cancels timer on each finger-down. On every event, when
 * auto-refresh is allowed, it starts auto-refresh again with the wrapping pager timer callback.
 */
package app.campaign.top

import android.view.MotionEvent
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PickUpPagerTouchListener(
    val allowAutoRefresh: Boolean,
    val scope: CoroutineScope,
    val pagerState: PagerState
) : (MotionEvent) -> Boolean {
    override fun invoke(motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            timer.cancel()
        }

        if (allowAutoRefresh) {
            startAutoRefresh(PickUpImagePagerTimerCallback(scope, pagerState))
        }

        // Returns false so the event is not consumed and the pager still handles the gesture.
        return false
    }
}
