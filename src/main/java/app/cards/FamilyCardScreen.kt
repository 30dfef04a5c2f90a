/*
 * Draws the family-card section: a top gap and a heading, then a white rounded panel listing one
 * CardInformation row for each card that has a user name. The isWide flag changes two things: the
 * top gap, and the colour index passed to each row. Rows are built straight from the given
 * CardSelfUserInfo list, and nothing here keeps state between recompositions.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.CardInformation
import app.auth.state.formatWithCommas
import app.model.CardSelfUserInfo
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
fun FamilyCard(isWide: Boolean, cards:List<CardSelfUserInfo>?) {
    // The top gap is 24dp on the wide layout and 12dp otherwise.
    Spacer(modifier = Modifier.height(if (isWide) 24.dp else 12.dp))
    Text(
        text = stringResource(R.string.familyCard),
        style = IconSize.SIZE_14.textStyle(color = AppColors.textDefault),
    )
    Spacer(modifier = Modifier.height(8.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .testTag("family_card_area")
    ){
        Column(modifier = Modifier.fillMaxWidth()) {
            // A null list draws only the empty panel. A card with a null userName draws no row,
            // but it still counts toward index.
            cards?.forEachIndexed { index, card ->
                card.userName?.let {
                    // The row index comes from the card's position in the whole list. For example,
                    // the third card on the wide layout gets 2 + 1 = 3.
                    CardInformation(
                        cardName = stringResource(R.string.cardUsageNoNotification, it),
                        cardNo = card.cardName ?: "",
                        flag = card.notificationEnabled,
                        amount =
                        formatWithCommas(card.notificationAmount),
                        // ワイド表示の場合は色番号を1つずらす
                        index = index + if (isWide) 1 else 0,
                    )
                }
                // A divider follows each entry except the last one. This depends only on list
                // position, not on whether a row was drawn.
                if (index != cards.size - 1 ) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                        color = AppColors.mistGray,
                    )
                }
            }
        }
    }
}
