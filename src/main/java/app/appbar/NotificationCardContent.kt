/*
 * Lays out one notification card entry as a padded row around a column of card name, card number
 * and a notification line. The caller supplies the strings and the index, and only the last line's
 * text is chosen here, from flag and amount.
 */
package app.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
fun CardInformation(
    modifier: Modifier = Modifier,
    cardName: String,
    cardNo: String,
    flag: Boolean?,
    amount: String?,
    index: Int,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().testTag("notification_card_information_$index")
        ) {
            Text(text = cardName, style = IconSize.SIZE_14.createWithDensity(color = AppColors.text))
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = cardNo, style = IconSize.SIZE_14.createWithDensity(color = AppColors.text))
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                val usageNotificationText = stringResource(R.string.notificationFlag)
                // Keeps the flag text unless flag is exactly true and amount is non-null; a null
                // or false flag, or a null amount, leaves it unchanged.
                var targetText = usageNotificationText
                if(flag == true) {
                  amount?.let {
                      targetText = it.let {
                          // Compares strings, not numbers: only "1" picks the all-amount text,
                          // while any other value, such as "01" or "3", becomes the format
                          // argument.
                          if (amount == "1"){
                              stringResource(R.string.notificationAmountAll)
                          }else {
                              stringResource(R.string.notificationAmount, amount)
                          }
                      }
                  }
                }
                Text(
                    text = targetText,
                    style = IconSize.SIZE_12.createStyle(color = AppColors.text),
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
