/*
 * Shows one deal as a column: a top bar with a close button, then five label and value rows. The
 * rows are built from the DealData2 extra. Each row gives the label its own width and puts the
 * value right-aligned in the rest of the line.
 */
package jp.co.jaldevik.my.ui.dorlerix.dealdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calrara.dealStatusText
import app.model.DealData2
import app.navigation.ScreenTransition
import app.navigation.finishWithTransition
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.TopAppBar
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.R

/**
 * One deal of the code payment's transaction history, as the history formatted it
 * ("EXTRA_DEAL_DETAIL_INFO"); closing it closes the history too.
 */
class DorleRixDealDetailActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        // Without the extra, Content returns before composing anything, so nothing is drawn, not
        // even the top bar or its close button.
        val deal = intent.getParcelableExtra<DealData2>("EXTRA_DEAL_DETAIL_INFO") ?: return
        // The test tag names the root column so UI tests can find this screen.
        Column(Modifier.fillMaxSize().background(AppColors.screenBackground).testTag("my_jcb_pay_deal_detail_screen")) {
            // Both gradient colours are the screen background, so the bar shows as one plain
            // colour.
            TopAppBar(
                title = stringResource(R.string.dorlerixDealDetailTitle),
                titleColor = AppColors.textPrimary,
                gradientColors = listOf(AppColors.screenBackground, AppColors.screenBackground),
                closeIconTint = AppColors.iconColor,
                onCloseClick = { finishWithTransition(ScreenTransition.MY_JCB_PAY_CLOSE_MODAL.requestCode) },
            )
            // Rows follow this list's order. The store row joins the non-null names with a space:
            // franchise "A" and store "B" give "A B", a single name shows alone, and two nulls
            // give an empty value. A null receipt number also shows as empty.
            listOf(
                R.string.dorlerixDealDetailDatetime to deal.dealDatetime,
                R.string.dorlerixDealDetailStore to listOfNotNull(deal.franchiseName, deal.storeName).joinToString(" "),
                R.string.dorlerixDealDetailAmount to deal.dealAmount,
                R.string.dorlerixDealDetailStatus to dealStatusText(deal.dealStatus),
                R.string.dorlerixDealDetailReceiptNo to deal.receiptNo.orEmpty(),
            ).forEach { (label, value) ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp)) {
                    // The label takes only the width its text needs.
                    Text(stringResource(label), style = IconSize.SIZE_14.toTextStyle(color = AppColors.textSecondary))
                    // weight(1f) lets the value fill the width the label leaves, and TextAlign.End
                    // pushes the text to the right edge. A long value wraps inside that space.
                    Text(
                        value,
                        modifier = Modifier.weight(1f),
                        style = IconSize.SIZE_14.toTextStyle(color = AppColors.textPrimary, textAlign = TextAlign.End),
                    )
                }
            }
        }
    }
}
