package app.ixmetec.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R
import androidx.compose.foundation.layout.RowScope

/**
 * Shared button content lambda, built once instead of on each recomposition; runs with RowScope as
 * receiver.
 */
object ChangeAuthButtonSingletons {
    // Content of the primary button that switches the authentication type.
    val changeAuthButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dorlerixChangeAuthTypeScreenButtonText),
            color = AppColors.white,
            textAlign = TextAlign.Center,
            style = IconSize.createWithSize(IconSize.SIZE_14)
        )
    }
}
