package app.veldatra

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R
import androidx.compose.foundation.layout.RowScope

/**
 * Holds the camera start button content as a shared composable value.
 */
object StartCameraButtonHolder {

    /**
     * Receiver-scoped lambda so it can be placed inside a RowScope scope; shows the centered white
     * camera start label.
     */
    val StartCameraButtonContent: @Composable RowScope.() -> Unit = {

        // 　カメラ起動ボタンテキスト
        Text(
            text = stringResource(id = R.string.sqrcStartStartCamera),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.toTextStyle(color = AppColors.white)
        )
    }
}
