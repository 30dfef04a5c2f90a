package app.card

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.LinkText

/**
 * [renderTitledSection] under the names the card info block calls it with; [tag] prefixes the
 * test tags.
 */
@Composable
internal fun TitledSection(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    tag: String,
) = renderTitledSection(modifier = modifier, title = title, content = content, testTagPrefix = tag)

/**
 * [LinkText] under the names the card info block calls it with.
 */
@Composable
internal fun LinkText(
    text: String,
    @DrawableRes iconId: Int,
    onClick: () -> Unit,
    textColor: Color,
    textStyle: TextStyle,
    alignment: Alignment,
    tag: String,
) = LinkText(
    text = text,
    iconRes = iconId,
    onClick = onClick,
    textColor = textColor,
    textStyle = textStyle,
    contentAlignment = alignment,
    testTag = tag,
)
