/*
 * Supplies the row content for a primary button. That content is one centered white text label,
 * read from the termsButton string resource. The lambda runs in RowScope, so it must be passed
 * where a button expects row content.
 */
package app.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object PrimaryButtonComposables {

    val content: @Composable RowScope.() -> Unit = {
        val text = stringResource(id = R.string.termsButton)
        val style = IconSize.SIZE_14.createWithSize()
        Text(
            text = text,
            color = AppColors.white,
            textAlign = TextAlign.Center,
            style = style
        )
    }

}
