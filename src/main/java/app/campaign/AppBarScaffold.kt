/*
 * Lays out a screen with a fixed-height app bar over a vertically scrolling content column, inside
 * a full-width box filled with backgroundColor. The box's children overlap and are ordered by
 * zIndex: the content column at the default of zero, SecondaryAppBar at 1, CommonAppBar at 10 and
 * the actions slot at 11. This means content scrolls beneath the bars.
 */
package app.campaign

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.CommonAppBar
import app.ui.SecondaryAppBar
import app.theme2.AppColors
import com.google.accompanist.insets.navigationBarsPadding

@Composable
fun AppBarContent(
    appBarTitle: String,
    backgroundColor: Color = AppColors.azure,
    disableInsets: Boolean = false,
    contentTestTag: String,
    scrollState: ScrollState = rememberScrollState(),
    showNavigation: Boolean = false,
    onBack: () -> Unit = {},
    actions: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Totals 90.dp, and the same value sizes CommonAppBar and the spacer at the top of the column,
    // so both change together.
    val appBarHeight = 44.dp + 46.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
    ) {
        SecondaryAppBar(modifier = Modifier.zIndex(1f))
        CommonAppBar(
            modifier = Modifier
                .height(appBarHeight)
                .zIndex(10f),
            title = appBarTitle,
            showBackButton = showNavigation,
            onBackClick = onBack,
        )
        // The actions are drawn above the app bar, backdrop and Column so they stay visible and
        // can be tapped.
        Box(modifier = Modifier.zIndex(11f)) {
            actions()
        }
        // No zIndex is set here, so the column draws below every bar; navigation bar padding is
        // added unless disableInsets is true.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .testTag(contentTestTag)
                .then(if (!disableInsets) Modifier.navigationBarsPadding() else Modifier),
        ) {
            // Keeps the content clear of the app bar drawn above it
            Spacer(modifier = Modifier.height(appBarHeight))
            content()
        }
    }
}
