/*
 * Animates the pager one page back and clamps the target at 0, so from page 0 it stays on 0.
 */
package paymentreport

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun previousPageSuspend(
    pagerState: PagerState
) {
    val target = (pagerState.currentPage - 1).coerceIn(0, pagerState.pageCount - 1)
    pagerState.animateScrollToPage(target)
}
