/*
 * Label for a settings button, as a lambda with a RowScope receiver that fits a button's content
 * slot.
 */
package app.googlepay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

val SettingsButton : @Composable (RowScope.() -> Unit) = {
    val settingsButton=stringResource(id = R.string.googlePayMainCardSettingButton)
    Text(
        text = settingsButton,
        color = AppColors.white,
        textAlign = TextAlign.Center,
        style = IconSize.SIZE_14.createWithDensity(),
    )
}
