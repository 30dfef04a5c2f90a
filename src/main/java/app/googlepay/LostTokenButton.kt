/*
 * Supplies the label for the lost-token screen's button as a lambda with a RowScope receiver,
 * which fits a button's content slot.
 */
package app.googlepay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * LostTokenContent passes this as PrimaryButton's content, so it runs inside that button's row and
 * draws a centered white size-14 label.
 */
val lostTokenButton: @Composable (RowScope.() -> Unit) = {
    val lostTokenButton=stringResource(id = R.string.googlePayLostTokenButton)
    Text(
        text = lostTokenButton,
        color = AppColors.white,
        textAlign = TextAlign.Center,
        style = IconSize.SIZE_14.createWithDensity(),
    )
}
