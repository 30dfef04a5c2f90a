package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [AvailableAmountView.render] under the usage section's names: [title] with its help icon
 * ([onClick]); the simplified section ([hasScrim], on the coloured background) uses the large
 * title.
 */
@Composable
fun AvailableAmountView.render(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    hasScrim: Boolean,
) = render(modifier = modifier, text = title, onHelpClick = onClick, isLarge = hasScrim)
