/*
 * Draws a rounded report card with a date heading and, below it, the skipped bonus amount followed
 * by a yen sign. contentAlpha dims the whole card. It fades both the card's background colour and
 * the text column, so a value below 1 makes the card look faded. The date label is chosen by
 * whether the details carry a closing date.
 */
package bonus.report.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.CalteViaDetails
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.auth.state.formatDateForSeparator
import jp.co.jaldevik.my.R
import app.ui.AutoSizeText
import app.ui.DoubleShadowBox

@Composable
fun CalteViaReportItem(
    paymentDate: String,
    calteViaDetails: CalteViaDetails?,
    bonusSkippedAmount: Long?,
    contentAlpha: Float = 1F,
) {
    // The alpha is built into the navy colour here, so the shadow box background fades along with
    // the text.
    val contentColor = AppColors.navyBlue.copy(alpha = contentAlpha)
    // A null or empty closing date also covers null calteViaDetails or paymentAmountData.
    val closingYmd = calteViaDetails?.paymentAmountData?.closingYmd
    // Both string resources take the formatted date as their format argument. Only the label
    // around the date changes between the two cases.
    val dateTypeRes = if (closingYmd.isNullOrEmpty()) {
        R.string.closingDate
    } else {
        R.string.paymentDate
    }
    // When formatDateForSeparator returns null, the date argument passed to the string resource
    // falls back to "".
    val layoutDateText = formatDateForSeparator(paymentDate) ?: ""
    // The test tag lets UI tests find this card as a whole.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp)
            .background(AppColors.reportBackground)
            .testTag("bonus_skip_report_total")
    ) {
        DoubleShadowBox(
            modifier = Modifier.wrapContentSize(),
            backgroundColor = contentColor,
        ) {
            // The column applies contentAlpha to its children on top of the faded background. For
            // example, 0.5 shows the navy background at half alpha and the white text at half
            // opacity.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 32.dp)
                    .alpha(contentAlpha),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The date heading is held to one line. AutoSizeText is given a 16sp size and a
                // 0.95 shrink ratio.
                AutoSizeText(
                    text = stringResource(dateTypeRes, layoutDateText),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = IconSize.SIZE_16.textStyle(color = AppColors.white),
                    fontSize = 16.sp,
                    shrinkRatio = 0.95F,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.padding(horizontal = 34.dp)
                ) {
                    // The amount may be null, and the hyphen string is handed to formatAmount
                    // along with it. weight(1F, fill = false) lets the amount use the width that
                    // is left without stretching into it, so the yen sign stays right after the
                    // number. alignByBaseline puts the 40sp amount and the 20sp yen sign on one
                    // text baseline.
                    AutoSizeText(
                        text = bonusSkippedAmount.formatAmount(stringResource(id = R.string.hyphen)),
                        modifier = Modifier
                            .alignByBaseline()
                            .weight(1F, fill = false),
                        maxLines = 1,
                        style = IconSize.SIZE_40.textStyle(color = AppColors.white),
                        fontSize = 40.sp,
                    )
                    Text(
                        text = stringResource(id = R.string.yen),
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .alignByBaseline()
                            .wrapContentSize(),
                        style = IconSize.SIZE_20.boldTextStyle(color = AppColors.white),
                    )
                }
            }
        }
    }
}
