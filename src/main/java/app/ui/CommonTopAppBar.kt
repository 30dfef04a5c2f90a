/*
 * A thin TopAppBar wrapper that fixes colours and elevation; callers give only a modifier and the
 * row content.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Transparent app bar without elevation, so what is drawn behind it (the header gradient) shows
 * through; [content] lays out its buttons.
 */
@Composable
fun CommonTopAppBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // White becomes the default colour for icons and text placed in content.
    TopAppBar(
        modifier = modifier,
        backgroundColor = Color.Transparent,
        contentColor = Color.White,
        elevation = 0.dp,
        content = content,
    )
}
