/*
 * Another shared pager-state callback that ignores the state it receives.
 */
package app.campaign.top

import androidx.compose.foundation.pager.PagerState

object NoOpPagerStateListener : (PagerState) -> Unit {
    override fun invoke(p1: PagerState) = Unit
}
