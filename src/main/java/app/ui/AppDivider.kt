/*
 * Wraps the material Divider with the app's default colour and a fixed thickness, which callers
 * cannot change.
 */
package app.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * A 1dp horizontal rule between list rows; nothing is drawn while [visible] is false.
 */
@Composable
fun AppDivider(
    modifier: Modifier = Modifier,
    color: Color = AppColors.lightGray,
    visible: Boolean = true,
) {
    if (visible) {
        // When hidden, nothing is composed, so the divider takes no space.
        Divider(modifier = modifier, color = color, thickness = 1.dp)
    }
}
