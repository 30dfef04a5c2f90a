/*
 * Holds two button contents. Each is a centered white Text at the 14 size style, and they differ
 * only in the string resource shown.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object PaymentButtonContents {
    /**
     * Kept as a val on the object, so every caller gets the same lambda. The string is resolved
     * only when the lambda runs in a composition.
     */
    val optInquiryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.optDestinationInquiryButton),
            color = AppColors.white,
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.textStyle()
        )
    }

    val sendOtpButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.dorleRixOTPDestSendOTPButton),
            color = AppColors.white,
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.textStyle()
        )
    }
}
