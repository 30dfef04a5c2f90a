/*
 * Draws the service release link: a 32dp gap followed by a centred LinkText with an arrow icon.
 * Tapping it calls onServiceReleaseClick.
 */
package accountbalance.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.LinkText
import jp.co.jaldevik.my.R

/**
 * サービス解除ボタンを表示します。
 */
@Composable
fun ServiceReleaseButton(
    onServiceReleaseClick: () -> Unit
) {
    Spacer(modifier = Modifier.height(32.dp))
    // The callback is wrapped in a new lambda; calling it behaves the same as passing it directly.
    // The test tag is what UI tests use to locate the link.
    LinkText(
        text = stringResource(R.string.accountBalanceServiceRelease),
        iconRes = R.drawable.ic_arrow_right,
        onClick = { onServiceReleaseClick() },
        textStyle = IconSize.SIZE_14.textStyle(color = AppColors.linkText),
        contentAlignment = Alignment.Center,
        testTag = "account_balance_service_release_button"
    )
}
