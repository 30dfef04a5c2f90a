/*
 * Fills a lazy list in a fixed order: a header item, one row for each entry of items.itemList,
 * then a closing item. Each entry becomes a link row or a radio row depending on its type, and a
 * thin divider follows it. The coroutine scope and modifier are passed on to the click actions
 * built for each row.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import kotlinx.coroutines.CoroutineScope

class LazyListContentBuilder(
    private val items: AnalyticsTracker<

            Any?>,
    private val scope: CoroutineScope,
    private val modifier: c0.k_2,
    private val selectedState: MutableState<String>,
    private val flags: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = HeaderContent(items, scope, modifier))
        // The entry count is read when the list is built. An entry that matches neither branch of
        // the when below gets only its divider.
        items.itemList.let { taskList ->
            lazyListScope.items(taskList.size) { taskIndex ->
                when (val taskItem = taskList[taskIndex]) {
                    is CommonBottomDrawerItem -> {
                        DrawerLinkItem(taskItem, LaunchCoroutineAction(scope, modifier))
                    }

                    is DrawerMenuItem -> {
                        DrawerRadioItem(taskItem, selectedState, RefreshAndNotifyAction(scope, taskItem, modifier))
                    }
                }
                Spacer(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(AppColors.lightGray.copy(alpha = 0.6f))
                )
            }
        }
        lazyListScope.item(content = ComposableSingletons.itemContent)
    }
}
