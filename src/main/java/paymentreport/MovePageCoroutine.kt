/*
 * Suspending helper that jumps the pager to a page, resets the alpha state to 0 and scrolls the
 * ScrollState back to the top.
 */
package paymentreport

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun MovePageCoroutine(
    listState: PagerState,
    page: Int,
    alphaState: MutableState<Float>,
    scrollState: ScrollState
) {
    // Clamps the requested page to the pager's range: page 7 with 5 pages becomes 4, and -1
    // becomes 0.
    val maxPage = page.coerceIn(0, listState.pageCount - 1)
    listState.scrollToPage(maxPage)
    alphaState.value = 0f
    if (scrollState.value != 0) {
        scrollState.scrollTo(0)
    }
}
