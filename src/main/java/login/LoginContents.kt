/*
 * Holds two composable lambdas that each draw the same placeholder string resource as size-16 text
 * in pale gray.
 */
package login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

object LoginContents {
    /**
     * Must be invoked from composition, because stringResource reads the current resources there.
     */
    val loginContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.loginPlaceholder),
            style = IconSize.SIZE_16.toTextStyle(),
            color = AppColors.paleGray,
        )
    }
    /**
     * Renders the same output as loginContent, but editing one does not change the other.
     */
    val loginPreviewContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.loginPlaceholder),
            style = IconSize.SIZE_16.toTextStyle(),
            color = AppColors.paleGray,
        )
    }
}
