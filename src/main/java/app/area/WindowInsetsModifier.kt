/*
 * Pads an element by the navigation-bar insets on start, end and bottom, leaving the top unpadded.
 * composed lets it read the insets and remember the padding values inside composition.
 */
package app.area

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

fun Modifier.windowInsetsModifier() = composed {
    val insets = LocalWindowInsets.current
    val insetsPaddingValues = rememberInsetsPaddingValues(
        insets = insets.navigationBars,
        applyStart = true,
        applyEnd = true,
        applyBottom = true
    )
    return@composed padding(insetsPaddingValues)
}
