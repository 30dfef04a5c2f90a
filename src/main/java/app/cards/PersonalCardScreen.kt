/*
 * Draws the personal-card section: a fixed 12dp gap, a heading, and a white rounded panel. The
 * panel holds at most one CardInformation row, built from the values passed in. The amount string
 * is formatted with commas before display, and the row always uses colour index 0.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.CardInformation
import app.auth.state.formatWithCommas
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
fun PersonalCard(userName: String? ,cardName: String? ,notificationEnabled: Boolean, notificationAmount:String ) {

    // This gap is always 12dp, while the family section widens it on the wide layout.
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        text = stringResource(R.string.personalCard),
        style = IconSize.SIZE_14.textStyle(color = AppColors.textDefault),
    )
    Spacer(modifier = Modifier.height(8.dp))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .testTag("my_self_card_area")
    ){
        Column(modifier = Modifier.fillMaxWidth()) {
            // When userName is null the panel is drawn empty. Otherwise the name fills the
            // cardUsageNoNotification string.
            userName?.let {
                CardInformation(
                    cardName = stringResource(R.string.cardUsageNoNotification, it),
                    cardNo = cardName ?: "",
                    flag = notificationEnabled,
                    amount = formatWithCommas(notificationAmount),
                    index = 0,
                )
            }
        }
    }
}
