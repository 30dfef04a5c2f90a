/*
 * Supplies a Row content lambda that draws one centred white text label, read from a string
 * resource and styled through IconSize.SIZE_14.
 */
package app.qrcamera.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object QrcStartButtonComposables {
    /**
     * The RowScope receiver lets this lambda fill any Row content slot.
     */
    val content: @Composable RowScope.() -> Unit = {
        val label = stringResource(R.string.sqrcStartStartCamera)

        Text(
            text = label,
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize(color = AppColors.white)
        )
    }
}
