/*
 * Supplies the introduction screen's start-button label: a string-resource text styled at size 14
 * in white.
 */
package app.intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * The lambda has a RowScope receiver, so it fits a row-shaped content slot such as a button's.
 */
object IntroButtons {

    // Content of the PrimaryButton on the introduction screen
    val primaryButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.myjcbIntroductionStartButton),
            style = IconSize.SIZE_14.createWithSize(color = AppColors.white)
        )
    }
}
