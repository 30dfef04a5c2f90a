package app.campaign

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import app.page.TestableAppBar

/**
 * A screen under the app bar titled [title] (with the back button when [showNavigationIcon]),
 * its [content] scrolling with [scrollState].
 */
@Composable
fun CommonScreen(
    title: String,
    showNavigationIcon: Boolean,
    testTag: String,
    scrollState: ScrollState = rememberScrollState(),
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) = TestableAppBar(
    appBarTitle = title,
    showBackButton = showNavigationIcon,
    contentTestTag = testTag,
    scrollState = scrollState,
    actions = actions,
    content = content,
)
