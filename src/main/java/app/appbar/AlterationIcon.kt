/*
 * Draws a small yellow dot, six dp square and clipped to a circle, tagged with a name so tests can
 * find it.
 */
package app.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * Default test tag; callers showing several dots can pass distinct names to tell them apart.
 */
const val DEFAULT_ALTERATION_ICON_NAME = "alteration_circular_point"

@Composable
fun AlterationIcon(
    name: String = DEFAULT_ALTERATION_ICON_NAME,
) {
    Box(
        modifier = Modifier
            .size(6.dp)
            .clip(CircleShape)
            .background(AppColors.yellow)
            .testTag(name)
    )
}
