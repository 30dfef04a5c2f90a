package app.cardinfo.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * 再試行エラー画面のボタン部分定義
 */
object RetryErrorButtons {


    /**
     * 主ボタン。再試行ボタンの表示
     */
    val primaryRetryButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.eKYCErrorRetryButton),
            textAlign = TextAlign.Center,
            style = IconSize.createWithSize(
                fontSize = IconSize.SIZE_14,
                color = AppColors.white
            )
        )
    }

    /**
     * 副ボタン。ログイン画面に戻るボタンの表示
     */
    val secondaryLoginReturnButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.eKYCErrorLoginReturnButton),
            textAlign = TextAlign.Center,
            style = IconSize.createWithSize(
                fontSize = IconSize.SIZE_14,
                color = AppColors.royalBlue
            )
        )
    }
}
