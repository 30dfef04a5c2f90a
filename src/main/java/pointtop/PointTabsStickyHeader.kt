/*
 * Draws a two-tab bar on an azure background as a lazy-list item, adding top spacing only while
 * the tab offset is zero, and passes tab selection back through a callback.
 */
package pointtop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.ui.CustomTab
import app.ui.Side
import app.ui.extensions.nonScrollableModifier

/**
 * tabOffset is a Compose State, so reading its value inside invoke makes the header recompose
 * whenever the offset changes.
 */
private class PointTabsStickyHeader(
    val tabOffset: State<Float>,
    val onTabSelected: (Side) -> Unit,
    val tabState: Side,
    private val selectedTab: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Top padding is 32.dp only when tabOffset is exactly 0f; any other value, such as 0.5f,
        // gives 0.dp, while the bottom stays 24.dp. Because background comes before padding, the
        // azure colour also fills the padded area.
        Box(
            modifier =
                Modifier
                    .background(AppColors.azure)
                    .padding(
                        top = if (tabOffset.value == 0f) 32.dp else 0.dp,
                        bottom = 24.dp
                    ).nonScrollableModifier(),
        ) {
            // The callback, current Side and both titles are passed positionally; the titles are
            // read from string resources on each composition.
            CustomTab(
                onTabSelected,
                tabState,
                stringResource(R.string.pointTabTitleCollect),
                stringResource(R.string.pointTabTitleUse),
            )
        }
    }
}
