/*
 * Suspends while animating the pager to the next page, going back to page 0 from the last one;
 * with 5 pages, page 4 goes to 0 and page 2 goes to 3.
 */
package app.campaign.top

import androidx.compose.foundation.pager.PagerState

class PickUpAutoScrollWrapCoroutine(val pagerState: PagerState) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(
            if (pagerState.currentPage == pagerState.pageCount - 1) 0 else pagerState.currentPage + 1,
        )
    }
}
