/*
 * Renders one credit line as a white rounded card with a header and a list below it. The
 * individual lines are filtered twice, first by code set and then by credit condition. For issuers
 * other than CHIBA_BANK, the first surviving line with id "04" feeds the header, and every other
 * line is sorted with the shared comparator and passed to CreditLineList.showCreditLines. For
 * CHIBA_BANK the header gets no entry, so only its title shows, and all filtered lines are listed
 * in descending id order.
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
import app.chip.SortComparator
import credit.lines.CreditLineFilter
import credit.lines.CreditProductType
import jp.co.jaldevik.my.R
import app.mapping.toCreditProductType
import app.model.CardIssuer
import app.model.ContractInquiryMenu
import app.model.CreditLine
import app.model.IndividualCreditLine
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.StatusIndicator
import app.usage.home.showAreaUsage

/**
 * Ordering used for every issuer except CHIBA_BANK.
 */
private val sortComparator = SortComparator.SPECIAL_ORDER as Comparator<IndividualCreditLine>

@Composable
fun CreditLineContent(
    modifier: Modifier = Modifier,
    creditLine: CreditLine,
    isSelected: Boolean,
    isReadOnly: Boolean,
    showInquiry: Boolean,
    contractInquiryMenu: ContractInquiryMenu?,
    onInquiryForSettingAndUnpaidBalanceClick: (CreditProductType) -> Unit,
    onUpdateForPaymentPerMonthClick: () -> Unit
) {
    val creditLinePatternCode: CardIssuer = creditLine.creditLinePatternCode

    // A line is dropped if it fails either the code-set filter or the credit condition for its
    // product type. So a "04" line that fails the condition produces no header entry either.
    val individualCreditLines: List<IndividualCreditLine> =
        CreditLineFilter.filterByCodeSet(creditLine).filter { individualCreditLine ->
            CreditLineFilter.checkCreditCondition(creditLine, individualCreditLine.toCreditProductType())
        }

    // The credit line with id "04" is shown in the pattern header instead of the list
    val ashazuCreditLine: IndividualCreditLine? = when (creditLinePatternCode) {
        // CHIBA_BANK never gets a header entry, so CreditLinePattern falls back to its plain title
        // text.
        CardIssuer.CHIBA_BANK -> null
        else -> individualCreditLines.find { it.creditLineId == "04" }
    }
    // This mirrors the header choice. It drops every "04" line for other issuers, even though the
    // header took only the first match.
    val remainingIndividualCreditLines: List<IndividualCreditLine> =
        individualCreditLines.filter { individualCreditLine ->
            when (creditLinePatternCode) {
                CardIssuer.CHIBA_BANK -> true
                else -> individualCreditLine.creditLineId != "04"
            }
        }
    val sortedRemainingIndividualCreditLines = remainingIndividualCreditLines.sortedWith(
        when (creditLinePatternCode) {
            // Sorts by creditLineId as strings in reverse order, so ids "01","03","02" become
            // "03","02","01". Because the comparison is lexicographic, "9" sorts ahead of "10".
            CardIssuer.CHIBA_BANK -> Comparator<IndividualCreditLine> { o1, o2 ->
                compareValues(
                    o2.creditLineId,
                    o1.creditLineId
                )
            }
            else -> sortComparator
        }
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8))
            .background(color = AppColors.white)
    ) {
        // The header is drawn above the list in the same column and shares its horizontal padding.
        CreditLinePattern(
            modifier = Modifier.padding(horizontal = 20.dp),
            creditLinePatternCode = creditLinePatternCode,
            individualCreditLine = ashazuCreditLine,
            isSelected = isSelected,
            isReadOnly = isReadOnly
        )

        // isSelected is passed through as the list's loading flag, and showInquiry controls the
        // update link.
        CreditLineList.showCreditLines(
            modifier = Modifier.padding(horizontal = 20.dp),
            creditLinePatternCode = creditLinePatternCode,
            individualCreditLines = sortedRemainingIndividualCreditLines,
            isLoading = isSelected,
            showUpdateLink = showInquiry,
            contractInquiryMenu = contractInquiryMenu,
            onInquiryForSettingAndUnpaidBalanceClick = onInquiryForSettingAndUnpaidBalanceClick,
            onUpdateForPaymentPerMonthClick = onUpdateForPaymentPerMonthClick
        )
    }
}

/**
 * The header title depends on the issuer. With no entry, the title is shown alone as single-line
 * text. With an entry, a usage area shows that entry's available amount, unpaid balance and limit,
 * followed by a StatusIndicator.
 */
@Composable
private fun CreditLinePattern(
    modifier: Modifier = Modifier,
    creditLinePatternCode: CardIssuer,
    individualCreditLine: IndividualCreditLine?,
    isSelected: Boolean,
    isReadOnly: Boolean
) {
    val creditLineTitle: String = when (creditLinePatternCode) {
        CardIssuer.CHIBA_BANK -> stringResource(R.string.shoppingInstallmentsAndRevolving
        )
        else -> stringResource(R.string.shoppingOtherPaymentOneTime
        )
    }

    if (individualCreditLine == null) {
        Text(
            text = creditLineTitle,
            modifier = modifier
                .wrapContentWidth()
                .padding(top = 24.dp)
                .testTag("shopping_balance_summary_title"),
            color = AppColors.deepBlue,
            maxLines = 1,
            style = IconSize.SIZE_14.createWithSize()
        )
    } else {
        // The test tag embeds the line id, for example "shopping_credit_limit_area_code_04". The
        // chevron shows only when the card is neither read-only nor selected, and the click
        // handler does nothing.
        showAreaUsage(
            modifier = modifier
                .testTag("shopping_credit_limit_area_code_${individualCreditLine.creditLineId}"),
            label = creditLineTitle,
            availableAmount = individualCreditLine.availableAmount,
            unpaidBalance = individualCreditLine.unpaidBalance,
            limit = individualCreditLine.creditLimit,
            showMessage = !individualCreditLine.messageUnderRestriction.isNullOrEmpty(),
            isBoldText = isReadOnly,
            showChevronRight = !isReadOnly && !isSelected,
            isOverseas = false,
            onClick = {}
        )

        StatusIndicator()
    }
}
