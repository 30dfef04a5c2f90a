/*
 * Draws a payment summary card with a title label, the payment amount and a yen suffix on a shared
 * baseline, optional description lines, and, only when revolving is true, a divider and a link row
 * that calls onClick. All displayed values come from the UsageDetailList2 and title passed in. The
 * only remembered state is the link's interaction source. The test tags Label, Amount and
 * Description mark the text nodes for UI tests.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.UsageDetailList2
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

@Composable
fun PaymentInfo(
    modifier: Modifier = Modifier,
    paymentInfo: UsageDetailList2,
    title: String,
    revolving: Boolean,
    onClick: () -> Unit = {}
) {
    // May be null, and the check below treats null the same as an empty list.
    val descriptions = paymentInfo.descriptionList

    // Clip is applied before background, so the surface colour is painted inside the 8dp rounded
    // corners instead of filling a square.
    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .wrapContentHeight()
                    .testTag("Label"),
                style = IconSize.SIZE_12.style(color = AppColors.subText)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Both children use alignByBaseline, so the smaller yen text sits on the same baseline
            // as the larger amount instead of being top-aligned.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The displayed string comes from formatAmount, which is given the hyphen string
                // resource as its argument. The text starts at 22sp, with a shrink ratio of 0.9f
                // and a single line that ends in an ellipsis.
                AutoSizeText(
                    text = paymentInfo.paymentAmount.formatAmount(stringResource(R.string.hyphen)),
                    style = IconSize.SIZE_22.strongStyle(color = AppColors.mainText),
                    modifier = Modifier
                        .wrapContentWidth()
                        .alignByBaseline()
                        .testTag("Amount"),
                    letterSpacing = 2.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontSize = 22.sp,
                    shrinkRatio = 0.9f
                )
                // The unit label is a separate Text placed 4dp after the amount in a 12sp style.
                Text(
                    text = stringResource(R.string.yen),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 4.dp)
                        .alignByBaseline(),
                    style = IconSize.SIZE_12.style(color = AppColors.mainText)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Skipped when the list is null or empty, so no blank Text is laid out. Otherwise each
            // entry becomes one line, so two entries give a two-line block aligned to the end.
            if (!descriptions.isNullOrEmpty()) {
                Text(
                    text = descriptions.joinToString("\n") { it.description },
                    style = IconSize.SIZE_12.strongStyle(color = AppColors.subText),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .testTag("Description"),
                    textAlign = TextAlign.End
                )
            }
            // The divider and the payment-method change link appear only for revolving payments.
            if (revolving) {
                Spacer(modifier = Modifier.height(12.dp))
                // Divider line
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(AppColors.divider)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The outer row fills the width while the inner row wraps its content, so only the
                // text and arrow area take taps.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    // The ripple is bounded to this wrapped row. Its interaction source is
                    // remembered so it lasts across recompositions.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .clickableOnce(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = true),
                                onClick = onClick
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.revolvingPaymentMethodChangeLink),
                            style = IconSize.SIZE_12.style(color = MaterialTheme.colors.primary),
                            modifier = Modifier
                                .wrapContentWidth()
                                .alignByBaseline()
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The arrow is centred vertically instead of aligned by baseline, since an
                        // image has no text baseline.
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = "Go to Payment method change page",
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                    }
                }
            }
        }
    }
}
