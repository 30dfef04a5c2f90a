/*
 * Holds the data a procedure step is drawn from and renders a desk's phone numbers in a white
 * rounded card. PhoneNumberList builds one block per area from a fixed list of label and number
 * pairs. Each block has the area label and a clickable row with a phone icon and the number. A tap
 * passes that block's number string, unchanged, to onNumberClick. The composable keeps no state,
 * so the caller decides what a tap does, for example opening the dialer.
 */
package app.ui.status

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * One line of a procedure step: a [description] and an optional indented [subDescription].
 */
data class DescriptionContent(
    val description: String,
    val subDescription: String? = null,
)

/**
 * One step of a procedure drawn by [LevelTitleSection] over its [backgroundRes] shape; [height]
 * is the step's height in dp, [isFirstStep] shows its descriptions as bullets.
 */
data class ProcedureStep(
    val backgroundRes: Int,
    val backgroundTag: String,
    val height: Int,
    val stepLabel: String,
    val title: String,
    val isFirstStep: Boolean = false,
    val descriptions: List<DescriptionContent>? = null,
    val iconRes: Int? = null,
    val iconTag: String? = null,
    val inputLabel: String? = null,
    val testTag: String = "",
)

/**
 * The Tokyo, Osaka and other-area phone numbers of a desk; a tap hands the number shown to
 * [onNumberClick].
 */
@Composable
fun PhoneNumberList(
    numberOfTokyo: String,
    numberOfOsaka: String,
    numberOfOther: String,
    onNumberClick: (String) -> Unit,
) {
    /**
     * The background comes before the padding, so the white rounded fill also covers the 20dp side
     * and 12dp vertical padding. The testTag lets UI tests find the whole card.
     */
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .testTag("phone_number_list"),
    ) {
        // The order is fixed: Tokyo, then Osaka, then Other. Each pair is destructured into the
        // label resource and the number shown under it. An empty number string still gets its
        // block.
        listOf(
            R.string.phoneNumberListTokyo to numberOfTokyo,
            R.string.phoneNumberListOsaka to numberOfOsaka,
            R.string.phoneNumberListOther to numberOfOther,
        ).forEach { (area, number) ->
            Spacer(modifier = Modifier.height(12.dp))
            // The area label sits outside the clickable row, so tapping the label does nothing.
            Text(text = stringResource(area), style = IconSize.SIZE_12.textStyle(color = AppColors.deepBlue))
            // The click target is the full-width row, not just the text, so a tap anywhere across
            // the card at that height sends this block's number.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onNumberClick(number) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The content description is null because the icon is decoration: the number text
                // next to it carries the meaning for accessibility.
                Icon(
                    painter = painterResource(R.drawable.ic_phone_call),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.royalBlue,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = number,
                    modifier = Modifier.testTag("phone_number_text"),
                    style = IconSize.SIZE_22.textStyle(color = AppColors.royalBlue),
                )
            }
        }
        // Each block starts with a 12dp spacer, and this closing spacer matches it. With the 12dp
        // vertical padding, the card has 24dp above the first label and below the last number.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
