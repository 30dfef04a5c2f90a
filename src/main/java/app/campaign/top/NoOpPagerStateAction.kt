/*
 * A shared pager-state callback that ignores its argument and does nothing.
 */
package app.campaign.top

import androidx.compose.foundation.pager.PagerState

object NoOpPagerStateAction : (PagerState) -> Unit {
    override fun invoke(p1: PagerState) = Unit
}
