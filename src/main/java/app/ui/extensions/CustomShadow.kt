package app.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The soft card shadow of the home screens: a faint black shadow blurred by [blurRadius] around a
 * rectangle rounded by [borderRadius].
 */
fun Modifier.customShadow(blurRadius: Dp = 14.dp, borderRadius: Dp = 0.dp): Modifier =
    drawColoredShadow(color = Color.Black, cornerRadius = borderRadius, blur = blurRadius)
