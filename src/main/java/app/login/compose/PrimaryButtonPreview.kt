/*
 * Supplies a RowScope content lambda for a button, reading its label text from string resources
 * and its colour and style from AppColors and IconSize.
 */
package app.login.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * The lambda is built once with this object and shared by every reader.
 */
internal object PrimaryButtonPreview {
    // Content of the primary login button: centred label in the 14 size style
    val buttonPreview: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.loginButtonText),
        color = AppColors.buttonText,
        textAlign = TextAlign.Center,
        style = IconSize.SIZE_14.textStyle()
    )
}
}
