package paymentreport

import androidx.compose.runtime.MutableState

/**
 * Moves the pager to a page clamped to the valid range and resets the fade and the scroll.
 */
suspend fun MovePageCoroutine(
    listState: l6.j_2,
    page: Int,
    alphaState: MutableState<Float>,
    scrollState: u.h_2
) {
    // For example, page 5 with 3 pages gives 2. With no pages, coerceIn throws.
    val maxPage = page.coerceIn(0, listState.h() - 1)
    listState.n(maxPage)
    alphaState.value = 0f
    if (scrollState.g().g() != 0) {
        scrollState.i(0)
    }
}
