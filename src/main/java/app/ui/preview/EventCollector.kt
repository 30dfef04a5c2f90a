package app.ui.preview

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import app.ui2.NetworkErrorActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import navigation.navigate
import walkthrough.WalkThroughEffect
import walkthrough.WalkThroughState

/**
 * Handles one-shot effects from the walkthrough model; the activity may be null, in which case
 * navigation, dialog and error effects do nothing.
 */
class EventCollector(
    private val pageState: WalkThroughState,
    private val page: Int,
    private val onCloseRequest: () -> Unit,
    private val activity: NetworkErrorActivity?
) : FlowCollector<WalkThroughEffect> {
    override suspend fun emit(event: WalkThroughEffect) {
        when (event) {
            is WalkThroughEffect.ScrollPager -> {
                // 已到最后一页时直接关闭，否则稍等后再滚动
                if (pageState.pagerState.currentPage >= 5) {
                    onCloseRequest()
                    return
                }
                // The short delay gives the current frame time to settle before the scroll
                // animation starts.
                delay(30)
                // Scrolls by `page` pixels, not by pages, over 500ms.
                pageState.pagerState.animateScrollBy(page.toFloat(), tween(durationMillis = 500))
            }
            is WalkThroughEffect.Navigate -> activity?.navigate(event.destination)
            is WalkThroughEffect.ShowDialog -> activity?.showDialog(event.message)
            is WalkThroughEffect.ShowError -> activity?.showError(event.error)
            else -> { }
        }
    }
}
