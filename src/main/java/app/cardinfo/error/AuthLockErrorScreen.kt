/*
 * Renders the body of the authentication-lock error screen as a column: a deep-blue message at
 * size 16, a 40 dp gap, then one full-width primary button whose label comes from
 * ErrorButtonsHolder.loginReturnButton. The screen keeps no state of its own; the button only
 * forwards its click to the caller's onBackLoginScreenClick.
 */
package app.cardinfo.error

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.PrimaryButton

/**
 * 認証ロックエラー画面.
 */
object AuthLockErrorScreen {

    /**
     * 認証ロックエラー画面の本体コンテンツを表示する.
     *
     * @param modifier [Modifier]インスタンス
     * @param onBackLoginScreenClick ログイン画面に戻るボタン押下時の処理
     */
    @Composable
    fun AuthLockErrorContent(
        modifier: Modifier = Modifier,
        onBackLoginScreenClick: () -> Unit,
    ) {
        // Only the Column gets the caller's modifier, while the children each build a fresh
        // Modifier, so sizing or padding passed in applies to the whole block and never to the
        // button alone.
        Column(modifier = modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.eKYCAuthLockErrorText),
                style = IconSize.createWithDensity(
                    fontSize = IconSize.SIZE_16,
                    color = AppColors.deepBlue
                )
            )
            Spacer(modifier = Modifier.height(40.dp))
            PrimaryButton(
                onClick = onBackLoginScreenClick,
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = 20.dp
                ),
                content = ErrorButtonsHolder.loginReturnButton,
                shape = Insets2.buttonShape,
            )
        }

    }

}
