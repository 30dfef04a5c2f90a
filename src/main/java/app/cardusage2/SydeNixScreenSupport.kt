package app.cardusage2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.appbar.ScrollableAppBarScaffold

/*
 * The names the usage-restriction comment screens call, on the app's own composables.
 */

@Composable
internal fun SafetySettingTopAppBar(
    title: String,
    backgroundColor: Color,
    showBackButton: Boolean,
    testTag: String,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    backgroundColor = backgroundColor,
    showBackButton = showBackButton,
    contentTestTag = testTag,
    actions = actions,
    content = content,
)

@Composable
internal fun AppBarScaffoldWithDefaults(
    title: String,
    containerColor: Color,
    fullScreen: Boolean,
    stableKey: String,
    topBarActions: @Composable RowScope.() -> Unit,
    body: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    backgroundColor = containerColor,
    showBackButton = fullScreen,
    contentTestTag = stableKey,
    actions = topBarActions,
    content = body,
)

internal object ToolbarButtons {
    @Composable
    fun closeButton(onClose: () -> Unit) = app.ui.closeButton(onClose)
}

@Composable
internal fun AnnotationModalHeadline(text: String, padding: Float) = app.ui.AnnotationModalHeadline(text, padding.dp)

@Composable
internal fun AnnotationModalBody(text: String) = app.ui.AnnotationModalBody(text)

@Composable
internal fun ContentRow(text: String, padding: Float, showProgressBadge: Boolean) =
    app.appbar.ContentRow(content = text, spacing = padding, showProgressBadge = showProgressBadge)

@Composable
internal fun ContentRowWithNumber(text: String, prefix: String, padding: Float, textPadding: Float, reference: Boolean) =
    app.appbar.ContentRowWithNumber(text, prefix, padding, textPadding, reference)
