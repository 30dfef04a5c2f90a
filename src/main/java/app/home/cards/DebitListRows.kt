/*
 * Draws the two rows of a debit home, the debit payments row and the overdraft row, through one
 * private layout, DebitHomeRow. Each public wrapper picks its title and test tag, and decides
 * whether the sub-text and amount are passed or nulled. Each wrapper also fixes the Boolean its
 * history link sends to onCheckedChange: true for payments, false for overdrafts. A null sub-text
 * or amount removes that element entirely. A row tap runs onClick only while enabled.
 */
package app.home.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

/**
 * The debit payments row of a debit home: the title and, with [hasTerms], the period [text]. A tap
 * opens the latest period ([onClick]); with [hasMultipleDetails] a link opens the past periods
 * ([onCheckedChange] with true, the payment list).
 */
@Composable
fun DebitListLayout(
    enabled: Boolean,
    hasTerms: Boolean,
    text: String,
    hasMultipleDetails: Boolean,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Without terms the sub-text is null, so no second line is drawn at all. The amount is always
    // null, so this row never shows a sum.
    DebitHomeRow(
        title = stringResource(R.string.homeScreenDebitPaymentTitle),
        text = if (hasTerms) text else null,
        amount = null,
        enabled = enabled,
        hasMultipleDetails = hasMultipleDetails,
        testTag = "debit_payment_row",
        onClick = onClick,
        onHistoryClick = { onCheckedChange(true) },
    )
}

/**
 * The overdraft (立替払い) row of a debit home: the title, the payment date [text] and [amount]
 * (shown when [expanded]). A tap opens the latest payment ([onClick]); with [hasMultipleDetails] a
 * link opens the past payments ([onCheckedChange] with false, the overdraft list).
 */
@Composable
fun PaymentListItem(
    enabled: Boolean,
    expanded: Boolean,
    text: String,
    amount: String,
    hasMultipleDetails: Boolean,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The sub-text is always shown here. The amount is dropped while collapsed, so the title row
    // then carries only the title and the arrow.
    DebitHomeRow(
        title = stringResource(R.string.homeScreenDebitOverdraftTitle),
        text = text,
        amount = if (expanded) amount else null,
        enabled = enabled,
        hasMultipleDetails = hasMultipleDetails,
        testTag = "debit_overdraft_row",
        onClick = onClick,
        onHistoryClick = { onCheckedChange(false) },
    )
}

/**
 * Shared layout for both rows: a title line with an optional amount and an arrow, then an optional
 * sub-text line, then an optional history link. testTag names the whole row and is also the prefix
 * of the link's tag, so the payment row's link becomes "debit_payment_row_history".
 */
@Composable
private fun DebitHomeRow(
    title: String,
    text: String?,
    amount: String?,
    enabled: Boolean,
    hasMultipleDetails: Boolean,
    testTag: String,
    onClick: () -> Unit,
    onHistoryClick: () -> Unit,
) {
    // clickableOnce comes before padding, so the tappable area includes the 20dp and 12dp padding
    // around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(testTag)
            .clickableOnce(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take the leftover width, which pushes the amount and the
            // arrow to the right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = IconSize.SIZE_14.textStyle(),
            )
            if (amount != null) {
                // The caller's amount string gets the yen resource appended as it is. For example
                // "1,200" is shown as "1,200" followed by the yen text, so any number formatting
                // must already be done.
                Text(
                    text = amount + stringResource(R.string.yen),
                    color = AppColors.textPrimary,
                    style = IconSize.SIZE_20.bold(),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null)
        }
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors.slateGray,
                style = IconSize.SIZE_12.textStyle(),
            )
        }
        // The link has its own clickableOnce with no enabled argument, so the row's enabled flag
        // does not switch it off.
        if (hasMultipleDetails) {
            Text(
                text = stringResource(R.string.debitPastUsageLink),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("${testTag}_history")
                    .clickableOnce(onClick = onHistoryClick),
                color = AppColors.deepBlue,
                style = IconSize.SIZE_12.textStyle(),
            )
        }
    }
}
