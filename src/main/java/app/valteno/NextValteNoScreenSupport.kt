package app.valteno

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.appbar.ScrollableAppBarScaffold
import app.ui.closeButton

/*
 * The names the shortage notice comment screen calls, on the app's own composables.
 */

@Composable
internal fun SafetySettingTopAppBar(
    title: String,
    titleColor: Color,
    fromModalAccount: Boolean,
    tagName: String,
    onClickBack: () -> Unit,
    trailingContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = ScrollableAppBarScaffold(
    appBarTitle = title,
    backgroundColor = titleColor,
    showBackButton = fromModalAccount,
    contentTestTag = tagName,
    onBackClick = onClickBack,
    actions = { trailingContent() },
    content = content,
)

internal object ToolbarButtons {
    @Composable
    fun closeButton(onClick: () -> Unit) = app.ui.closeButton(onClick)
}

internal object Spacing {
    @Composable
    fun vertical(modifier: Modifier, height: Float) = Spacer(modifier.height(height.dp))
}

internal object CardStrings {
    /**
     * The string, after a gap of [space] dp above it.
     */
    @Composable
    fun spacedString(modifier: Modifier, space: Float, @StringRes id: Int): String {
        Spacer(modifier.height(space.dp))
        return stringResource(id)
    }
}

@Composable
internal fun AnnotationModalHeadline(headLine: String, spacing: Float) =
    app.ui.AnnotationModalHeadline(headLine, spacing.dp)

@Composable
internal fun AnnotationModalBody(plainText: String, spaceHeight: Float = 8f) =
    app.ui.AnnotationModalBody(body = plainText, spacing = spaceHeight.dp)

@Composable
internal fun LinkText(
    text: String,
    @DrawableRes iconId: Int,
    onClick: () -> Unit,
    linkTextStyle: TextStyle,
    columnHorizontalAlignment: Alignment,
) = app.ui.LinkText(
    text = text,
    iconRes = iconId,
    onClick = onClick,
    textStyle = linkTextStyle,
    contentAlignment = columnHorizontalAlignment,
)
