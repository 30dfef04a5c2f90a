/*
 * Adapts a pager scroll into a no-argument callback: each call launches a coroutine in scope that
 * animates switcher to index.
 */
package app.ui.switchlogin

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class SwitchLoginLaunchAction(
  private val scope: CoroutineScope,
  private val switcher: PagerState,
  private val index: Int,
) : Function0<Unit> {
  override fun invoke() {
  // launch returns at once; the scroll runs afterwards and stops if scope is cancelled.
  scope.launch { switcher.animateScrollToPage(index) }
  }
}
