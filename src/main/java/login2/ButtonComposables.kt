/*
 * Supplies label content for buttons, typed as RowScope lambdas so they can be passed as a
 * button's content. One label is white text and the other sets no color.
 */
package login2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object ButtonComposables {
    /**
     * White, centred label text, for use on a button with a dark background.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.next),
            color = AppColors.white,
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize()
        )
    }

    /**
     * Sets no color, unlike the primary label, so the text color comes from the style or from the
     * enclosing content color.
     */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.useBiometricButton),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize()
        )
    }
}
