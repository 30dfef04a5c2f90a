/*
 * Suspends while animating the pager to the page after the current one, with no wrap-around.
 */
package app.campaign.top

import androidx.compose.foundation.pager.PagerState

class PickUpAutoScrollAdvanceCoroutine(val pagerState: PagerState) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
