/*
 * Lazy-list item that shows the recommendations from a point exchange inquiry result through
 * PointUseArea, together with the loading flag and callbacks.
 */
package pointtop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.auth.state.WebDestination
import app.model.PointExchangeInquiryData
import app.model.RecommendList2
import app.ui.pointuse.PointUseArea

private class PointHistoryList(
    private val result: PointExchangeInquiryData?,
    private val loading: Boolean,
    private val onItem: (WebDestination) -> Unit,
    private val onTap: (String, Boolean) -> Unit,
    private val onRetry: () -> Unit,
    val flags: Int,
    private val scrollFlags: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null result or a null recommendList both become an empty list, so PointUseArea always
        // receives a non-null list.
        val list: List<RecommendList2> = result?.recommendList.orEmpty()
        PointUseArea(list, loading, onItem, onTap, onRetry)
    }
}
