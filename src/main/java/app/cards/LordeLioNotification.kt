/*
 * Renders the notification card's all-card section: a white title above a rounded card whose body
 * shows either a formatted amount or a flag message. The caller picks the branch with showAmount.
 * The raw amount string goes to formatWithCommas only when it is shown.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.auth.state.formatWithCommas
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
fun LordeLioNotification(
    showAmount: Boolean,
    amount: String,
) {
    // One 8dp value serves as the gap below the title and as the card's corner radius, so changing
    // it moves both.
    val padding8 = 8.dp
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        stringResource(R.string.lordeLioNotificationAllCardTitle),
        style = IconSize.SIZE_14.textStyle(color = AppColors.white)
    )
    Spacer(modifier = Modifier.height(padding8))
    // This is the outer card surface, with its background drawn in the rounded shape. The test tag
    // lets UI tests find the whole area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(padding8))
            .testTag("all_card_area")
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    Text(
                        stringResource(R.string.lordeLioNotificationAllCard),
                        style = IconSize.SIZE_14.boldTextStyle(color = AppColors.white)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Both branches share this style, so the amount and the flag text match in
                        // size and colour.
                        val amountStyle = IconSize.SIZE_12.textStyle(color = AppColors.white)
                        val flagText = stringResource(R.string.notificationFlag)
                        // When showAmount is true, the formatted amount fills the
                        // notificationAmount string resource. Otherwise only the flag text appears
                        // and amount is not read at all.
                        if (showAmount) {
                            Text(
                                stringResource(R.string.notificationAmount, formatWithCommas(amount)),
                                style = amountStyle
                            )
                        } else if (!showAmount) {
                            Text(
                                flagText,
                                style = amountStyle
                            )
                        }
                    }
                }
                // This spacer is sized only in height, so inside the Row it adds no horizontal gap
                // after the text column.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
