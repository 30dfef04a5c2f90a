/*
 * Holds fixed composable lambdas for one screen: an SMS title text, a button label meant to be
 * drawn inside a Row, and a 90dp title bar. Each lambda reads its string resource and theme styles
 * only when it is composed. The getter properties hand back the stored lambda objects rather than
 * building new ones.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

public object BrateRelComposables {
    public val smsTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.brateRelSMSNonReceive),
            modifier = Modifier.testTag("otp_failure_sms_title"),
            style = IconSize.SIZE_16.createWithSize(color = AppColors.onAccent)
        )
    }

    public val smsTitleLambda: @Composable () -> Unit get() = smsTitle

    /**
     * A getter, so it reads redoButton at call time, after the object is initialised, even though
     * redoButton is declared below it.
     */
    public val redoButtonLambda: @Composable RowScope.() -> Unit get() = redoButton

    /**
     * The RowScope receiver means it can only be invoked inside a Row, such as a button's content
     * slot.
     */
    public val redoButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.brateRelRedoOtpAuthButton),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize(color = AppColors.buttonText)
        )
    }

    /**
     * zIndex(1.0f) draws the bar above siblings with a lower zIndex in the same parent.
     */
    public val title: @Composable () -> Unit = {
        TitleBar(
            Modifier.height(90.dp).zIndex(1.0f),
            AppColors.accent,
            stringResource(R.string.brateRelTitle),
            AppColors.onAccent,
            true,
            {}
        )
    }

    /**
     * Builds the same title bar as title, with identical arguments.
     */
    public val titleAlt: @Composable () -> Unit = {
        TitleBar(
            Modifier.height(90.dp).zIndex(1.0f),
            AppColors.accent,
            stringResource(R.string.brateRelTitle),
            AppColors.onAccent,
            true,
            {}
        )
    }
}
