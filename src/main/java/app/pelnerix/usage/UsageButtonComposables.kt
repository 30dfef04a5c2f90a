/*
 * Provides the labels for the usage history and reload buttons as composable lambdas. They use
 * white text in the SIZE_14 style and take a RowScope receiver, so they fit a row-scoped content
 * slot.
 */
package app.pelnerix.usage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object UsageButtonComposables {

    val usageHistoryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dorlerixCodeUsageHistoryButton),
            style = IconSize.createWithSize(IconSize.SIZE_14),
            color = AppColors.white
        )
    }

    /**
     * Same styling as the history label; only the string resource differs.
     */
    val reloadButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dorlerixReloadButtonText),
            style = IconSize.createWithSize(IconSize.SIZE_14),
            color = AppColors.white
        )
    }
}
