/*
 * Provides a shared button label: centred white text from the last-years-details string at size
 * 14.
 */
package app.taxreturn.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object ComposableCache {
    /**
     * Because this is an object property, the lambda is created once and every caller reuses it.
     */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(
        text = stringResource(R.string.getLastYearsDetails),
        color = AppColors.white,
        textAlign = TextAlign.Center,
        style = IconSize.createWithSize(IconSize.SIZE_14)
    ) }
}
