/*
 * Renders the shopping credit limit card from lines that pass both the code-set-B filter and the
 * credit condition. For CHIBA_BANK it shows a title followed by the full filtered list, with
 * inquiry and update actions switched off. For other issuers only the first filtered line is
 * shown, in a single usage area. If nothing passes the filters, that area receives null amounts.
 */
package app.credit.limit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import credit.lines.CreditLineFilter
import jp.co.jaldevik.my.R
import app.mapping.toCreditProductType
import app.model.CardIssuer
import app.model.CreditLine
import app.theme2.AppColors
import app.theme2.IconSize
import app.usage.home.showAreaUsage

@Composable
fun ShoppingCreditLimitSection(
    modifier: Modifier = Modifier,
    creditLine: CreditLine,
    isSelected: Boolean,
    showInquiry: Boolean
) {
    // Credit lines that pass the credit condition check
    val ashazuCreditLine = CreditLineFilter.filterByCodeSetB(creditLine)
        .filter { CreditLineFilter.checkCreditCondition(creditLine, it.toCreditProductType()) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8))
            .background(color = AppColors.white)
            .padding(horizontal = 20.dp)
    ) {
        // The issuer decides between the title-plus-list layout and the single usage area.
        when (creditLine.creditLinePatternCode) {
            CardIssuer.CHIBA_BANK -> {
                Text(
                    text = stringResource(R.string.shoppingLimit),
                    color = AppColors.deepBlue,
                    modifier = modifier.wrapContentWidth().padding(top = 24.dp).testTag("shopping_credit_limit_area_title_chiba"),
                    maxLines = 1,
                    style = IconSize.SIZE_14.createWithSize()
                )

                // The no-op click objects and showUpdateLink = false keep the inquiry and update
                // actions inert in this section. isSelected is passed through as the loading flag.
                CreditLineList.showCreditLines(
                    creditLinePatternCode = creditLine.creditLinePatternCode,
                    individualCreditLines = ashazuCreditLine,
                    isLoading = isSelected,
                    showUpdateLink = false,
                    contractInquiryMenu = null,
                    onInquiryForSettingAndUnpaidBalanceClick = IgnoreInquiryClick ,
                    onUpdateForPaymentPerMonthClick = NoOpUpdateClick
                )
            }
            else -> {
                // Any filtered lines after the first are not shown. With an empty result this is
                // null, and the test tag ends in "null".
                val singleCreditLine = ashazuCreditLine.firstOrNull()
                // Bold text follows showInquiry. The chevron appears only when showInquiry and
                // isSelected are both false. The restriction message shows only for a non-empty
                // messageUnderRestriction.
                showAreaUsage(
                    modifier = Modifier
                        .testTag("shopping_credit_limit_area_code_${singleCreditLine?.creditLineId}"),
                    label = stringResource(R.string.shoppingPaymentOneTime),
                    availableAmount = singleCreditLine?.availableAmount,
                    unpaidBalance = singleCreditLine?.unpaidBalance,
                    limit = singleCreditLine?.creditLimit,
                    showMessage = !singleCreditLine?.messageUnderRestriction.isNullOrEmpty(),
                    isBoldText = showInquiry,
                    showChevronRight = !showInquiry && !isSelected,
                    isOverseas = false,
                    onClick = {}
                )
            }
        }
    }
}
