package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.auth.state.SortKeys2

/**
 * Sticky header showing the sort order buttons.
 */
@Composable
internal fun StickyHeaderContent(
      sortOrder: SortKeys2,
      onSecondaryClick: () -> Unit,
      onPrimaryClick: () -> Unit,
) {
    // The positioning callback does nothing here; the title keeps its default.
    val modifier = Modifier.onGloballyPositioned(IgnoreItLambda)
    paymentReportList(modifier, sortOrder = sortOrder, onTitleClick = onSecondaryClick, onSortClick = onPrimaryClick)
}
