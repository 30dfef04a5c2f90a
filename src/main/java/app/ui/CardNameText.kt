package app.ui

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * A card name on [maxLine] lines, shrunk by [fontScaleStep] per step down to [minFontSize] so it
 * fits.
 */
@Composable
fun CardNameText(
    cardName: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    maxLine: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    minFontSize: TextUnit = TextUnit.Unspecified,
    fontScaleStep: Float = 0.9f,
) = AutoSizeText(
    text = cardName,
    modifier = modifier,
    style = style,
    textAlign = textAlign,
    maxLines = maxLine,
    shrinkRatio = fontScaleStep,
    minFontSize = minFontSize,
)
