package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * [LinkText] with its text drawn in [style] (colour included) and placed by [alignment].
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit = {},
    style: TextStyle,
    alignment: Alignment,
    testTag: String = "",
) = LinkText(
    modifier = modifier,
    text = text,
    iconRes = iconResId,
    onClick = onClick,
    textColor = style.color,
    textStyle = style,
    contentAlignment = alignment,
    testTag = testTag,
)
