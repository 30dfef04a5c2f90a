/*
 * Shows a notice with a single button: a 32dp gap, a fixed text from string resources, then a
 * footer that always has its button and never its annotation. The three pieces are emitted
 * straight into the caller's layout with no container of their own, so the parent decides how they
 * are arranged.
 */
package app.appbar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * 次回払金額:不足 面板
 */
@Composable
fun NextValteNoNotification(
    /**
     * 点击按钮操作
     */
    onClick: () -> Unit = {},

    ) {
    Spacer(modifier = Modifier.height(32.dp))

    // The text takes no parameter, so every call shows the same resource string.
    Text(
        text = stringResource(R.string.nextValteNoNotificationContentNoLink),
        style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
    )

    // The button is always shown, without the annotation under it, so every tap calls onClick
    // directly.
    footArea(
        shouldShowButton = true,
        shouldShowAnnotation = false,

        /**
         * 点击按钮
         * */
        onClick = onClick,

        spaceUnder = 32f,
        buttonName = stringResource(R.string.nextValteNoNotificationButton),
    )
}
