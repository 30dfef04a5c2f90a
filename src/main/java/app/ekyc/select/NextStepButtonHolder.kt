/*
 * Holds a composable lambda that shows the eKYCNextStepButton string, centered and in white,
 * styled by IconSize.SIZE_14.createWithSize.
 */
package app.ekyc.select

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

object NextStepButtonHolder {
    /**
     * The RowScope receiver lets it fill a Row-scoped content slot, such as a Material Button's
     * content.
     */
    val nextStepButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = R.string.eKYCNextStepButton),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_14.createWithSize(
                    color = AppColors.white,
                ),
            )
        }
}
