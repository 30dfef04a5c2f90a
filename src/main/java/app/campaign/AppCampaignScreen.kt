package app.campaign

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import app.page.TestableAppBar

/**
 * A campaign screen under the app bar titled [title], its back button calling [onBack], its
 * [content] scrolling with [scrollState].
 */
@Composable
fun AppCampaignScreen(
    title: String,
    testTag: String,
    scrollState: ScrollState = rememberScrollState(),
    showBackButton: Boolean,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) = TestableAppBar(
    appBarTitle = title,
    showBackButton = showBackButton,
    contentTestTag = testTag,
    scrollState = scrollState,
    onBackClick = onBack,
    content = content,
)
