package notificationsettings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme2.AppColors
import app.ui.SecondaryAppBar
import app.ui.CommonAppBar
import com.google.accompanist.insets.navigationBarsPadding

/**
 * Scaffold with an app bar on top and content below.
 */
object AppBarScaffold {

    /**
     * Scaffold/Page - sets up an app bar at the top of the screen and content below.
     *
     * @param appBarTitle - The title of the app bar
     * @param backgroundColor - The background color of the whole scaffold
     * @param isDarkTheme - Whether to show the app bar with the dark theme or not
     * @param contentTestTag - The test tag to use for automated UI testing of the app bar contents.
     *                         This must be set for automation to work fully. To access the tag once
     *                         it's set, use: .onNodeWithTag("contentTestTag")
     * @param scrollState - Scroll state of the content below the app bar
     * @param onBack - Back button pressed lambda
     * @param actions - Actions shown in the app bar
     * @param content - Composables to show below the app bar
     */
    @Composable
    fun showAppBar(
        appBarTitle: String,
        backgroundColor: Color = AppColors.background,
        isDarkTheme: Boolean,
        contentTestTag: String,
        scrollState: ScrollState = rememberScrollState(),
        onBack: () -> Unit = {},
        actions: @Composable RowScope.() -> Unit = {},
        content: @Composable () -> Unit,
    ) {
        // Height taken by the app bar, also kept free above the page contents
        val appBarHeight = 44.dp + 46.dp

        // App bar and page content stacked inside a box
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = backgroundColor),
        ) {
            // Drawn behind the app bar but above the scrolling content, so content that scrolls up
            // under the bar is hidden by this background rather than showing through. Compose
            // draws higher zIndex values on top among siblings of the same Box.
            SecondaryAppBar(Modifier.zIndex(1f))

            // App bar / heading bar with the heading title inside
            CommonAppBar(
                modifier = Modifier
                    .height(appBarHeight)
                    .zIndex(2f),
                contentColor = if (isDarkTheme) AppColors.white else AppColors.azure,
                title = appBarTitle,
                titleColor = AppColors.azure,
                showBackButton = true,
                onBackClick = onBack,
                rightContent = actions,
            )

            // Page contents below the app bar
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .verticalScroll(scrollState)
                    .testTag(contentTestTag),
            ) {
                // The app bar overlays the content instead of pushing it down, so this spacer of
                // the same height (44 + 46 = 90 dp) keeps the first item from starting under the
                // bar. It sits inside the scrolling column, so it scrolls away with the content
                // and the content then passes under the bar. Changing appBarHeight moves both
                // together.
                Spacer(Modifier.height(appBarHeight))
                // Content is placed in a vertically scrolling column, so a child that tries to
                // fill the maximum height gets an unbounded constraint here.
                content()
            }
        }
    }
}
