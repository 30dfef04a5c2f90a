package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/*
 * The other names the screens give IconSize's text styles: the plain ones are textStyle, the bold
 * ones emphasized.
 */

fun IconSize.style(color: Color = Color.Unspecified): TextStyle = textStyle(color = color)

fun IconSize.toTextStyle(color: Color = Color.Unspecified, textAlign: TextAlign = TextAlign.Unspecified): TextStyle =
    textStyle(color = color, textAlign = textAlign)

fun IconSize.createWithSize(color: Color = Color.Unspecified): TextStyle = textStyle(color = color)

fun IconSize.createWithDensity(color: Color = Color.Unspecified): TextStyle = textStyle(color = color)

fun IconSize.createWithWeight(color: Color = Color.Unspecified): TextStyle = textStyle(color = color)

fun IconSize.createStyle(color: Color = Color.Unspecified): TextStyle = textStyle(color = color)

fun IconSize.bold(color: Color = Color.Unspecified): TextStyle = emphasized(color = color)

fun IconSize.toBoldTextStyle(color: Color = Color.Unspecified): TextStyle = emphasized(color = color)

fun IconSize.boldTextStyle(color: Color = Color.Unspecified): TextStyle = emphasized(color = color)
