/*
 * Centres a title over a full-width coloured box and, when asked, overlays a back button at the
 * start.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * Title bar: [title] centred on [backgroundColor] within [modifier]'s own height, with a back
 * button at the start when [showBackButton] is set.
 */
@Composable
fun TitleBar(
    modifier: Modifier,
    backgroundColor: Color = AppColors.clear,
    title: String,
    titleColor: Color = AppColors.onAccent,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth().background(backgroundColor)) {
        // The title is centred across the whole width, not just the space beside the back button,
        // so it stays centred whether or not the button shows.
        Text(text = title, color = titleColor, modifier = Modifier.align(Alignment.Center))
        if (showBackButton) {
            // The button takes titleColor as its tint so it matches the title; 6 dp keeps it off
            // the edge.
            BackButton(Modifier.align(Alignment.CenterStart).padding(start = 6.dp), onBackClick, tint = titleColor)
        }
    }
}
