/*
 * Draws one card's summary in a padded, centred column, and what it shows depends on the payment
 * type. For FIXED it stacks the optional contractor and card names, the card number and, when a
 * total exists, a row with label, amount and yen sign. Any other type, including null, shows just
 * the card number.
 */
package app.paymentreport

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DetailMenuList2
import app.model.HolderCardList2
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import jp.co.jaldevik.my.R

@Composable
fun ReportCardSummary(
    filterType: DetailMenuList2.PaymentType?,
    card: HolderCardList2,
) {
    Column(
        modifier = Modifier
            .padding(end = 20.dp)
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only FIXED gets the full layout; UNFIXED and null both fall through to else.
        when (filterType) {
            DetailMenuList2.PaymentType.FIXED -> {
                // Each optional name line carries its own 8dp spacer inside let. When the name is
                // null, both the text and the gap are skipped, so no empty space is left.
                card.contractorName?.let {
                    Text(
                        text = it,
                        color = AppColors.deepBlue,
                        textAlign = TextAlign.Start,
                        style = IconSize.createWithDensity(IconSize.SIZE_14)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                card.cardName?.let {
                    Text(
                        text = it,
                        color = AppColors.deepBlue,
                        textAlign = TextAlign.Start,
                        style = IconSize.createWithDensity(IconSize.SIZE_12)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The card number is never null here, so it always appears and closes the name
                // block.
                Text(
                    text = card.cardNo,
                    color = AppColors.deepBlue,
                    textAlign = TextAlign.Start,
                    style = IconSize.createWithDensity(IconSize.SIZE_14)
                )
                // The 16dp gap sits inside let, so a null paymentTotal removes both the gap and
                // the whole total row.
                card.paymentTotal?.let {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Label, amount and yen sign use sizes 10, 16 and 12, so alignByBaseline
                        // on each keeps their text bottoms level, which vertical centring alone
                        // would not.
                        Text(
                            text = stringResource(R.string.paymentReportCardTotalLabel),
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .alignByBaseline(),
                            color = AppColors.mistGray,
                            textAlign = TextAlign.End,
                            style = IconSize.createWithDensity(IconSize.SIZE_10)
                        )
                        // Amount text shrinks to fit the remaining row width
                        AutoSizeText(
                            text = it.formatAmount(),
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .alignByBaseline(),
                            color = AppColors.indigo,
                            textAlign = TextAlign.End,
                            maxLines = 1,
                            style = IconSize.createWithDensity(IconSize.SIZE_16),
                            fontSize = 16.sp,
                            shrinkRatio = 0.9f,
                        )
                        // With fill = false, the amount's weight takes no more width than it
                        // needs, so this yen sign stays right next to the number instead of being
                        // pushed to the row's end.
                        Text(
                            text = stringResource(R.string.yen),
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .alignByBaseline(),
                            color = AppColors.indigo,
                            textAlign = TextAlign.End,
                            style = IconSize.createWithSize(IconSize.SIZE_12)
                        )
                    }
                }
            }
            else -> {
                // Other types show only the number, in the same style as the FIXED branch, so the
                // card line looks the same either way.
                Text(
                    text = card.cardNo,
                    color = AppColors.deepBlue,
                    textAlign = TextAlign.Start,
                    style = IconSize.createWithDensity(IconSize.SIZE_14)
                )
            }
        }
    }
}
