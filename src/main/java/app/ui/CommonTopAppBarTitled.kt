/*
 * Wraps the Material TopAppBar so screens get a see-through bar with a white title and white icons
 * over whatever lies behind it.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Transparent app bar with a [title], a [navigationAction] slot and [actions]; raised only when
 * [isElevated].
 */
@Composable
fun CommonTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    isElevated: Boolean,
    navigationAction: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    // Elevation is the only part that changes: 4 dp casts a shadow when isElevated, and 0 dp
    // leaves the bar flat against the content.
    TopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = navigationAction,
        actions = actions,
        backgroundColor = Color.Transparent,
        contentColor = Color.White,
        elevation = if (isElevated) 4.dp else 0.dp,
    )
}
