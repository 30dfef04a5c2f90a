/*
 * Defines the label content of the cashing-transfer button as a RowScope composable lambda, which
 * CashingUsageBlock passes to BorderedButton; it draws centered, localized text at size 14 with a
 * test tag.
 */
package app.credit.usage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.IconSize

internal val CashingTransferButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(jp.co.jaldevik.my.R.string.cashingTransfer),
        modifier = Modifier.testTag("usage_home_available_usage_area_cashing_button"),
        textAlign = TextAlign.Center,
        style = IconSize.SIZE_14.textStyle(),
    )
}
