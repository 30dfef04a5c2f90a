/*
 * Builds screen scaffolds topped by a 90 dp app bar. AppBar emits SecondaryAppBar, a CommonAppBar
 * raised above its siblings, and then the content straight into the caller's layout, without
 * placing them relative to each other. TestableAppBar wraps the same bars in a full-size
 * background box and puts the content in a scrollable, test-tagged column that starts with a
 * spacer of the bar's height.
 */
package app.page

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
import app.ui.CommonAppBar
import app.ui.SecondaryAppBar
import com.google.accompanist.insets.navigationBarsPadding

@Composable
fun AppBar(
    appBarTitle: String, onBackClick: () -> Unit = DefaultAction,
    showBackButton: Boolean,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit = {}) {
    // 44 dp plus 46 dp gives 90 dp; SecondaryAppBar gets it as a raw Float through value,
    // CommonAppBar as Dp.
    val appBarHeight = 44.dp + 46.dp
    SecondaryAppBar(height = appBarHeight.value)
    // zIndex 10 draws this bar above any sibling in the same parent.
    CommonAppBar(modifier = Modifier.height(appBarHeight).zIndex(10f), title = appBarTitle,
        showBackButton = showBackButton, onBackClick = onBackClick,
        rightContent = actions)
    content()
}

@Composable
fun TestableAppBar(
    appBarTitle: String, backgroundColor: Color = AppColors.background,
    showBackButton: Boolean,
    contentTestTag: String, scrollState: ScrollState = rememberScrollState(),
    onBackClick: () -> Unit = DefaultCallback,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        // zIndex 1 puts the secondary bar under CommonAppBar at 10 but over the Column, which
        // keeps the default of 0.
        SecondaryAppBar(modifier = Modifier.zIndex(1f))
        // The spacer below reuses this value, so the content starts right under the bar.
        val appBarHeight = 44.dp + 46.dp
        CommonAppBar(modifier = Modifier.height(appBarHeight).zIndex(10f), contentColor = AppColors.white,
            title = appBarTitle, showBackButton = showBackButton, onBackClick = onBackClick,
            rightContent = actions)
        // Passing scrollState lets callers read or drive the position. navigationBarsPadding keeps
        // the end of the content clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .testTag(contentTestTag)
                .navigationBarsPadding()
        ) {
            // The app bar stays on top; the spacer keeps the content from starting underneath it.
            Spacer(Modifier.height(appBarHeight))
            content()
        }
    }
}
