/*
 * Draws a secondary bar, then a common app bar of fixed height, then the caller's content in a
 * column that starts with a spacer of that same height. The three are emitted as siblings into the
 * caller's layout, so the spacer only keeps content clear of the bar when that parent overlaps its
 * children.
 */
package app.topbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.CommonAppBar
import app.ui.SecondaryAppBar

@Composable
fun TopAppBar(
    appBarTitle: String,
    onNavigationClick: () -> Unit = {},
    showBackButton: Boolean,
    content: @Composable () -> Unit,
    topBarContent: @Composable (RowScope.() -> Unit) = TopBarComposables.topBarContent
) {
    val backButtonWidth = 44.dp
    // 44.dp + 46.dp gives a bar height of 90.dp.
    val floraTopBarHeight = backButtonWidth + 46.dp

    // Receives the raw Float 90f, not a Dp value.
    SecondaryAppBar(
        height = floraTopBarHeight.value,
    )

    // zIndex 10f draws this bar above siblings that keep the default zIndex of 0.
    CommonAppBar(
        modifier = Modifier
            .height(floraTopBarHeight)
            .zIndex(10f),
        title = appBarTitle,
        showBackButton = showBackButton,
        onBackClick = onNavigationClick,
        rightContent = topBarContent
    )

    Column(modifier = Modifier
        .fillMaxWidth()
    ) {
        // Keeps the content clear of the app bar
        Spacer(modifier = Modifier.height(floraTopBarHeight))
        content()
    }
}
