package app.area

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.composed
import androidx.compose.ui.Modifier
import image.ImageUtils
import ui.insets.LocalWindowInsets

/**
 * Pads start, end and bottom by the current window insets; the top is left unpadded.
 */
fun Modifier.windowInsetsModifier() = composed {
    val insets = LocalWindowInsets.current
    val insetsPaddingValues = ImageUtils.rememberWindowInsets(
        insets = insets.value,
        isStartPadding = true,
        isEndPadding = true,
        isBottomPadding = true
    )
    return@composed padding(insetsPaddingValues)
}
