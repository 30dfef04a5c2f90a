/*
 * Draws a Material Divider in the theme's divider color, passing the caller's modifier and
 * thickness straight through; the line is 1 dp unless a thickness is given.
 */
package app.component

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * Gap line between the rows of a list; [thickness] is the gap's height.
 */
@Composable
fun ItemDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
) {
    Divider(modifier = modifier, color = AppColors.divider, thickness = thickness)
}
