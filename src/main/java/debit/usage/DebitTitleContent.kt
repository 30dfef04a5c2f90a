/*
 * Returns a lazy-list content block holding one title item whose text depends on the registration
 * flag: the payment title when the flag is true and the overdraft title when it is false. The text
 * carries a test tag for UI lookup and takes its style from IconSize.SIZE_16 in deep blue.
 */
package debit.usage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
internal fun DebitTitleContent(
    isRegistered: Boolean,
): LazyListScope.() -> Unit = {
    item {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 20.dp)
                    .padding(horizontal = 24.dp)
                    .testTag("debit_usage_history_body_title"),
                text = stringResource(
                    when (isRegistered) {
                        true -> R.string.homeScreenDebitPaymentTitle
                        false -> R.string.homeScreenDebitOverdraftTitle
                    }
                ),
                style = IconSize.SIZE_16.toTextStyle(color = AppColors.deepBlue)
            )
        }
    }
}
