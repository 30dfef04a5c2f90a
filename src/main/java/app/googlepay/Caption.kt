/*
 * Draws a one-line caption as a row of two texts in the same 12-size midnight body style: a fixed
 * string resource followed by the given text.
 */
package app.googlepay

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
fun Caption(text: String) {
    // Built once so both texts match exactly.
    val style = IconSize.SIZE_12.createBodyStyle(color = AppColors.midnight)
    Row {
        Text(
            text = stringResource(id = R.string.kome),
            style = style,
        )
        Text(
            text = text,
            style = style,
        )
    }
}
