/*
 * Supplies a shared composable button label that renders the localized "OK" string as centered
 * white text, for use inside any content slot that runs in a RowScope.
 */
package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * The explicit fontSize of 14.sp takes precedence over any size carried by the IconSize style,
 * because Text applies its own parameters on top of the given style.
 */
object PrimaryButtons {

    // Centered "OK" label shown inside a primary button.
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            color = AppColors.white,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.text(),
        )
    }
}
