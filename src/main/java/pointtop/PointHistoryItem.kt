/*
 * Packages one banner entry, its detail data and its callbacks so the entry can be called as a
 * lazy-list item that draws BenefitContent.
 */
package pointtop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.auth.state.WebDestination
import app.model.BannerData
import app.model.CourtesySystemData2
import app.ui.pointuse.BenefitContent

/**
 * Every value is fixed at construction, so showing changed data or callbacks needs a new instance.
 */
private class PointHistoryItem(
    private val enabled: Boolean,
    private val item: BannerData,
    val detail: CourtesySystemData2,
    private val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val onSwipe: () -> Unit,
    private val onText: (String) -> Unit,
    private val onItem: (WebDestination) -> Unit,
    private val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    private val stateFlags: Int,
    private val itemIndex: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Arguments are positional, so their order must follow BenefitContent's parameters;
        // swapping two of the same-typed () -> Unit lambdas would still compile but change which
        // gesture triggers which action.
        BenefitContent(
            enabled,
            item,
            detail,
            onClick,
            onLongClick,
            onSwipe,
            onText,
            onItem,
            onEdit,
            onDelete
        )
    }
}
