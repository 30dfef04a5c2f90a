/*
 * Animates the pager one page forward and clamps the target to the last index, so page 4 of 5
 * stays at 4.
 */
package paymentreport

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun nextPageSuspend(
    pagerState: PagerState
) {
    val target = (pagerState.currentPage + 1).coerceIn(0, pagerState.pageCount - 1)
    pagerState.animateScrollToPage(target)
}
