/*
 * Draws one usage row of the credit section. The label sits over up to three amount lines:
 * available amount, unpaid balance and limit, in that fixed order, each left out when null. Next
 * come an optional restriction notice and an optional right chevron. The chevron flag also turns
 * the row's single-tap click on or off, so a row without a chevron ignores taps. Callers choose
 * which amounts to pass, for example only the limit with bold text. The row keeps no state.
 */
package app.usage.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.formatAmount
import app.theme2.AppColors
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

/**
 * One usage row of the credit section (shopping, cashing at home or abroad): [label] over the
 * available amount, the unpaid balance and the limit that are given (a null one is left out), the
 * restriction notice when [showMessage], and a chevron that opens the details when
 * [showChevronRight]. [isBoldText] sets the amounts in bold (the limit-only pattern). [isOverseas]
 * (no overseas row follows) does not change the row.
 */
@Composable
fun showAreaUsage(
    modifier: Modifier = Modifier,
    label: String,
    availableAmount: Long? = null,
    unpaidBalance: Long? = null,
    limit: Long? = null,
    showMessage: Boolean,
    isBoldText: Boolean,
    showChevronRight: Boolean,
    isOverseas: Boolean = true,
    pContent: PaddingValues = PaddingValues(vertical = 24.dp),
    onClick: () -> Unit,
) {
    // Clickable comes before padding, so the click area includes the padding. With enabled false,
    // the row takes no tap at all.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableOnce(enabled = showChevronRight, onClick = onClick)
            .padding(pContent),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all the width the chevron leaves, which keeps the chevron at the
        // end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // Bold text affects only the amounts; the label above is always bold.
            val weight = if (isBoldText) FontWeight.Bold else FontWeight.Normal
            // Example: availableAmount 50000, unpaidBalance null, limit 300000 gives two lines,
            // available then limit. The null balance adds neither a line nor a spacer.
            listOf(
                R.string.usageAreaAvailableAmount to availableAmount,
                R.string.usageAreaUnpaidBalance to unpaidBalance,
                R.string.usageAreaLimit to limit,
            ).forEach { (title, amount) ->
                if (amount != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The tag includes the string resource's integer id, not its text, so tests
                    // must build the tag from the same R.string id.
                    Row(modifier = Modifier.fillMaxWidth().testTag("usage_area_row_$title")) {
                        Text(text = stringResource(title), modifier = Modifier.weight(1f), fontSize = 12.sp)
                        // The amount is formatted by formatAmount and placed into the amountYen
                        // string.
                        Text(text = stringResource(R.string.amountYen, amount.formatAmount()), fontSize = 16.sp, fontWeight = weight)
                    }
                }
            }
            // The restriction notice always comes after whichever amount lines were drawn.
            if (showMessage) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = stringResource(R.string.usageAreaRestricted), color = AppColors.TextCaption, fontSize = 12.sp)
            }
        }
        // The chevron shows exactly when the row is clickable, because both use showChevronRight.
        if (showChevronRight) {
            Spacer(modifier = Modifier.width(8.dp))
            Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null)
        }
    }
}
