/*
 * Renders one usage section per individual credit line, in list order. For each line it looks up a
 * title string resource from CreditLineFilter using the line ID and the issuer pattern code. It
 * then hands the whole section to CreditLineUsageArea.showUsageArea, passing the loading state,
 * link flag, inquiry menu and both click callbacks through unchanged.
 */
package app.credit.limit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import credit.lines.CreditLineFilter
import credit.lines.CreditProductType
import app.model.CardIssuer
import app.model.ContractInquiryMenu
import app.model.IndividualCreditLine
import app.ui.StatusIndicator

object CreditLineList {
    /**
     * An empty list renders nothing, and the same caller modifier is applied to every indicator
     * and every section.
     */
    @Composable
    fun showCreditLines(
        modifier: Modifier = Modifier,
        creditLinePatternCode: CardIssuer,
        individualCreditLines: List<IndividualCreditLine>,
        isLoading: Boolean,
        showUpdateLink: Boolean,
        contractInquiryMenu: ContractInquiryMenu?,
        onInquiryForSettingAndUnpaidBalanceClick: (CreditProductType) -> Unit,
        onUpdateForPaymentPerMonthClick: () -> Unit,
    ) {

        // 個別与信枠の各項目を表示する処理
        individualCreditLines.forEachIndexed { index, item ->
            StatusIndicator(
                modifier = modifier,
                visible = index != 0, // 最初以外のセクションかをマーキング
            )

            // 与信枠IDに応じたタイトル設定
            val lineId = item.creditLineId

            // The lookup can return null for an ID and issuer pair that has no title.
            val titleRes: Int? = CreditLineFilter.creditLineTitleRes(lineId, creditLinePatternCode)

            // A null resource gives an empty title rather than skipping the section.
            val text = if (titleRes != null) stringResource(titleRes) else ""
            // The test tag embeds the line ID, so ID "08" yields
            // "shopping_credit_limit_area_code_08".
            CreditLineUsageArea.showUsageArea(
                modifier = modifier.testTag("shopping_credit_limit_area_code_" + item.creditLineId),
                areaTitle = text,
                individualCreditLine = item,
                creditLinePatternCode = creditLinePatternCode,
                isLoading = isLoading,
                showUpdateLink = showUpdateLink,
                contractInquiryMenu = contractInquiryMenu,
                onInquiryForSettingAndUnpaidBalanceClick = onInquiryForSettingAndUnpaidBalanceClick,
                onUpdateForPaymentPerMonthClick = onUpdateForPaymentPerMonthClick
            )

        }
    }
}
