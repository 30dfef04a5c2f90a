/*
 * Supplies button content as a RowScope lambda: one centered text showing the otherMonths string,
 * styled at size 14 in the surface color, with the resource read each time it composes.
 */
package app.payment2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

val primaryButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(R.string.otherMonths)
    val style = IconSize.SIZE_14.createWithSize(color = AppColors.surface)

    Text(
        text = label,
        textAlign = TextAlign.Center,
        style = style
    )
}
