/*
 * Fits the text by repeated layouts. Each overflowing layout lowers the size in state, which
 * causes another layout. The text stays invisible until one pass either fits or can shrink no
 * further.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.isUnspecified

/**
 * Text that starts at [fontSize] (or the style's size) and shrinks by [shrinkRatio] per layout
 * until it fits in [maxLines]; it never goes below [minFontSize]. It is drawn only once it fits.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    alignment: Alignment = Alignment.CenterStart,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    shrinkRatio: Float = 0.9f,
    minFontSize: TextUnit = TextUnit.Unspecified,
) {
    // An explicit fontSize wins, otherwise the style's size is used. If that is also unspecified,
    // canShrink is false and the first layout is drawn as it is.
    val startSize = if (fontSize.isSpecified) fontSize else style.fontSize
    // Keyed on the text and the start size, so a new string starts over at full size and hidden.
    var currentSize by remember(text, startSize) { mutableStateOf(startSize) }
    var fits by remember(text, startSize) { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = alignment) {
        // Drawing is skipped until fits is true, so the larger sizes tried along the way never
        // flash on screen.
        Text(
            text = text,
            modifier = Modifier.drawWithContent { if (fits) drawContent() },
            color = color,
            fontSize = currentSize,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            maxLines = maxLines,
            overflow = overflow,
            style = style,
            onTextLayout = { result ->
                val canShrink = currentSize.isSpecified &&
                    (minFontSize.isUnspecified || currentSize.value * shrinkRatio >= minFontSize.value)
                if (result.hasVisualOverflow && canShrink) {
                    // Example: 20sp, ratio 0.9, minimum 15sp goes to 18 and then 16.2. Since 16.2
                    // × 0.9 = 14.58 is below 15, 16.2 is final even if the text still overflows.
                    currentSize = currentSize * shrinkRatio
                } else {
                    // Also reached when the text overflows but may not shrink further; the
                    // overflow setting (clip by default) then applies.
                    fits = true
                }
            },
        )
    }
}
