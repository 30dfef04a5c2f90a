/*
 * Renders the body of the expiration error screen as a column: a deep-blue message, then a primary
 * retry button and, below it, a secondary button that returns to login. Both button labels come
 * from RetryErrorButtons, and each button only forwards its click to the matching callback from
 * the caller, so the screen keeps no state of its own.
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
import app.ui.button.SecondaryButton

/**
 * 有効期限エラー画面.
 */
object ExpirationErrorScreen {

    /**
     * 有効期限エラー画面の本体コンテンツを表示する.
     *
     * @param modifier [Modifier]インスタンス
     * @param onBackLoginScreenClick ログイン画面に戻るボタン押下時の処理
     * @param onIdentityVerifyRetryClick 再試行ボタン押下時の処理
     */
    @Composable
    fun ExpirationErrorContent(
        modifier: Modifier = Modifier,
        onBackLoginScreenClick: () -> Unit,
        onIdentityVerifyRetryClick: () -> Unit,
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.eKYCExpirationErrorText),
                style = IconSize.createWithDensity(
                    fontSize = IconSize.SIZE_16,
                    color = AppColors.deepBlue
                )
            )
            Spacer(modifier = Modifier.height(40.dp))
            // Retry is the filled primary button and sits above the login-return one; the content
            // lambdas are tied to their buttons, since the retry label is white and the secondary
            // label is royal blue, so swapping them would pair labels with the wrong colours.
            PrimaryButton(
                onClick = onIdentityVerifyRetryClick,
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = 20.dp
                ),
                content = RetryErrorButtons.primaryRetryButton,
                shape = Insets2.buttonShape,
            )
            // 24 dp between the two buttons, tighter than the 40 dp gap after the message.
            Spacer(modifier = Modifier.height(24.dp))
            SecondaryButton(
                onClick = onBackLoginScreenClick,
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = 20.dp
                ),
                content = RetryErrorButtons.secondaryLoginReturnButton,
                shape = Insets2.buttonShape,
            )
        }

    }

}
