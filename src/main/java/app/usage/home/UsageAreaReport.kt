/*
 * Draws one usage area as a vertical column: a single-line title, the available-amount block, an
 * optional bar with a used-amount label, and an optional link. The amount parameters may be null
 * and are passed on unchanged, so the child composables decide how missing values appear. Only
 * isEnterpriseCustomer controls the bar section, and only showLinkArea controls the link, which is
 * the one place onLinkClicked is attached.
 */
package app.usage.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.ui.LinkText
import app.ui.UsageHorizontalBar
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
fun showAreaUsage(
    modifier: Modifier = Modifier,
    areaTitle: String,
    carriedUsageAmount: Long? = null,
    usedAmount: Long? = null,
    activatedUsageAmount: Long? = null,
    isSuntory: Boolean,
    isLongOperationExecuting: Boolean,
    isEnterpriseCustomer: Boolean,
    showLinkArea: Boolean = true,
    textSize: IconSize = IconSize.SIZE_14,
    padding: PaddingValues = PaddingValues(vertical = 24.dp),
    onLinkClicked: () -> Unit = {}
) {
    // The caller's padding wraps the whole column; by default it adds 24dp above and below and
    // nothing at the sides.
    Column(modifier = modifier.padding(padding)) {
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .testTag(tag = "usage_home_available_usage_area_report_title"),
            text = areaTitle,
            style = textSize.type(),
            color = AppColors.deepBlue,
            maxLines = 1
        )

        Spacer(modifier = Modifier.height(16.dp))

        // usedAmount is deliberately not given to this block; it sees only the carried and
        // activated amounts.
        AvailableUsageArea(
            carriedUsageAmount = carriedUsageAmount,
            activatedUsageAmount = activatedUsageAmount,
            isSuntory = isSuntory,
            isLongOperationExecuting = isLongOperationExecuting
        )

        if (isEnterpriseCustomer) {
            // The bar's total is carried plus used only when both are known, e.g. carried 300 and
            // used 200 give 500; if either is null the total is null.
            UsageHorizontalBar(
                modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
                totalUsageAmount = if (carriedUsageAmount != null && usedAmount != null) carriedUsageAmount + usedAmount else null,
                usedAmount = usedAmount,
                isSuntory = isSuntory
            )
            UsageAmountArea(
                modifier = Modifier.testTag(tag = "usage_home_available_usage_horizontal_bar_bottom_amount_label"),
                amount = usedAmount,
            )
        }

        if (showLinkArea) {
            // The gap sits inside the branch so that hiding the link also removes its 20dp
            // spacing.
            Spacer(modifier = Modifier.height(20.dp))
            // The isSuntory flag picks which of the two string resources the link shows.
            LinkText(
                modifier = Modifier.testTag(tag = "usage_home_available_usage_area_link_text"),
                text = if (isSuntory) stringResource(R.string.confirmUsageAmountDetailSuntory)
                else stringResource(R.string.confirmUsageAmountDetail),
                leadingIconId = R.drawable.ic_arrow_right,
                underlineOffset = 2,
                alignment = Alignment.CenterEnd,
                onclick = onLinkClicked
            )
        }
    }

}
