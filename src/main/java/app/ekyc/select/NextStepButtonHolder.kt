package app.ekyc.select

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R
import t.e1_2
import x1.TextAlign

/**
 * Label for the next-step button: centred white text at size 14.
 */
object NextStepButtonHolder {
    /**
     * Receiver type lets this be passed directly as a button's content slot.
     */
    val nextStepButtonContent: @Composable e1_2.() -> Unit =
        {
            c0.Text(
                text = stringResource(id = R.string.eKYCNextStepButton),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_14.createWithSize(
                    color = AppColors.white,
                ),
            )
        }
}
