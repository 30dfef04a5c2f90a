/*
 * Draws a fixed-height bar with a centred bold title over a top-to-bottom gradient, with a close
 * icon button at the end.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * Screen title bar: the title centred on a vertical gradient of [backgroundColors], with a close
 * button at the end.
 */
@Composable
fun TopBar(
    title: String,
    titleColor: Color,
    backgroundColors: List<Color>,
    iconColor: Color,
    onCloseClick: () -> Unit,
) {
    // The height is fixed at 56 dp, so the gradient always spans exactly that height, with the
    // first colour at the top and the last at the bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Brush.verticalGradient(backgroundColors)),
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = IconSize.SIZE_16.bold(color = titleColor),
        )
        IconButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.CenterEnd)) {
            // The description is what screen readers announce for the close icon; the tint is
            // applied over the drawable's own colours.
            Icon(painterResource(R.drawable.ic_close), contentDescription = "閉じる", tint = iconColor)
        }
    }
}
