package app.ixmetec.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R
import t.e1_2

/**
 * Shared button content lambda, built once instead of on each recomposition; runs with e1_2 as
 * receiver.
 */
object ChangeAuthButtonSingletons {
    // Content of the primary button that switches the authentication type.
    val changeAuthButtonLambda: @Composable e1_2.() -> Unit = {
        Text(
            text = stringResource(R.string.dorlerixChangeAuthTypeScreenButtonText),
            color = AppColors.white,
            textAlign = TextAlign.Center,
            style = IconSize.createWithSize(IconSize.SIZE_14)
        )
    }
}
