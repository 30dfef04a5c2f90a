package app.appbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.theme2.AppColors
import app.ui.CommonAppBar

/**
 * AppBarScaffold - A reusable scaffold component with app bar and content
 *
 * The app bar is drawn on top of the content, which starts below it.
 * Tapping the content clears the focus.
 *
 * @param appBarTitle - Title displayed in the app bar
 * @param backgroundColor - Background color for the scaffold (default: AppColors.sand)
 * @param showBackButton - Whether to show back button in app bar
 * @param contentTestTag - TestTag for the main content (used in tests)
 * @param focusManager - Focus manager cleared when the content is tapped
 * @param onBackClick - Callback when back button is clicked
 * @param actions - Right-side action buttons in app bar
 * @param content - Content to display below the app bar
 */
@Composable
fun AppBarScaffold(
    appBarTitle: String,
    backgroundColor: Color = AppColors.sand,
    showBackButton: Boolean,
    contentTestTag: String,
    focusManager: FocusManager,
    onBackClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit
) {
    // 44 + 46 = 90dp; the same value sets both the app bar height and the spacer, so the two must
    // change together or content will sit under the bar or leave a gap.
    val appBarHeight = 44.dp + 46.dp

    Box(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        // The decoration is at z 1 and the app bar at z 2, so the bar is drawn over the decoration
        // and both over the content at the default z 0.
        Spacer(
            Modifier
                .zIndex(1f)
                .fillMaxWidth()
                .height(appBarHeight)
                .background(AppColors.appBarBackground)
        )
        CommonAppBar(
            modifier = Modifier
                .height(appBarHeight)
                .zIndex(2f),
            title = appBarTitle,
            showBackButton = showBackButton,
            onBackClick = onBackClick,
            rightContent = actions
        )
        // The column's own background covers the scaffold background wherever the content reaches,
        // so backgroundColor only shows outside it.
        Column(
            Modifier
                .fillMaxWidth()
                .background(AppColors.sand)
                .testTag(contentTestTag)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true
                ) {
                    focusManager.clearFocus()
                }
                .composed {
                    // Pads the start, end and bottom by the navigation bar insets but not the top, so the
                    // content still begins at the top of the box under the app bar and only the
                    // spacer pushes it down.
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.navigationBars,
                            applyStart = true,
                            applyEnd = true,
                            applyBottom = true
                        )
                    )
                }
        ) {
            // Keeps the content below the app bar, which is drawn on top of it
            Spacer(Modifier.height(appBarHeight))
            content()
        }
    }
}

/**
 * Same layout as [AppBarScaffold], with vertically scrollable content
 * padded for the navigation bars.
 *
 * @param scrollState - Scroll state of the content
 */
@Composable
fun ScrollableAppBarScaffold(
    appBarTitle: String,
    backgroundColor: Color = AppColors.sand,
    showBackButton: Boolean,
    contentTestTag: String,
    scrollState: ScrollState = rememberScrollState(),
    onBackClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit
) {
    // 44 + 46 = 90dp, kept the same as in AppBarScaffold so both scaffolds place content
    // identically.
    val appBarHeight = 44.dp + 46.dp

    Box(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        Spacer(
            Modifier
                .zIndex(1f)
                .fillMaxWidth()
                .height(appBarHeight)
                .background(AppColors.appBarBackground)
        )
        CommonAppBar(
            modifier = Modifier
                .height(appBarHeight)
                .zIndex(2f),
            title = appBarTitle,
            showBackButton = showBackButton,
            onBackClick = onBackClick,
            rightContent = actions
        )
        // Navigation bar padding is applied before verticalScroll, so it stays fixed around the
        // viewport instead of scrolling with the content.
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .verticalScroll(scrollState)
                .testTag(contentTestTag)
        ) {
            // Keeps the content below the app bar, which is drawn on top of it
            Spacer(Modifier.height(appBarHeight))
            content()
        }
    }
}
