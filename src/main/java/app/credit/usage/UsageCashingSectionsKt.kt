/*
 * Renders a credit line's usage summary: a shopping section, a StatusIndicator, and a cashing
 * section with an optional cashing-transfer button. CashingUsageBlock splits the credit line's
 * individual lines into two sets with filterByCodeSetD and filterByCodeSetC. It passes each set to
 * its section along with the pattern code and the restriction flag. Each section uses the
 * CardIssuer pattern to choose which individual line supplies the amounts, then hands drawing to
 * showAreaUsage.
 */
package app.credit.usage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.CardIssuer
import app.model.CreditLine
import app.model.IndividualCreditLine
import app.model.RestrictionCheck
import app.theme2.Insets2
import app.ui.StatusIndicator
import app.ui.BorderedButton
import app.usage.home.showAreaUsage
import credit.lines.filterByCodeSetC
import credit.lines.filterByCodeSetD
import credit.lines.hasCode10Lines
import credit.lines.hasCode14Lines

/**
 * Chooses the cashing rows by pattern code; any pattern other than NORMAL, S1 and LIMIT_ONLY draws
 * nothing. Where a chevron is allowed, it is hidden under restriction. The message shows when the
 * chosen line has a non-empty restriction message.
 */
@Composable
fun UsageCashingSection(
    modifier: Modifier = Modifier,
    creditLine: CreditLine,
    isUnderRestriction: Boolean,
    creditLinePatternCode: CardIssuer,
    individualCreditLines: List<IndividualCreditLine>,
    onClick: () -> Unit = { },
) {
    when (creditLinePatternCode) {
        CardIssuer.NORMAL -> {
            // "10": 国内キャッシング枠、"14": 海外キャッシング枠
            val lineCode10 = individualCreditLines.find {
                it.creditLineId == "10"
            }
            val lineCode14 = individualCreditLines.find {
                it.creditLineId == "14"
            }
            // A row needs both the matching individual line and the credit line's own flag. Bottom
            // padding is dropped when the overseas row follows: with both rows present this row
            // gets top 24 only, and alone it gets 24 top and bottom. isOverseas is passed true
            // when hasCode14Lines is false.
            if (lineCode10 != null && creditLine.hasCode10Lines) {
                showAreaUsage(
                    modifier = modifier.testTag("usage_home_available_usage_cashing_area_japan"),
                    label = stringResource(jp.co.jaldevik.my.R.string.usageByCashingDomestic),
                    availableAmount = lineCode10.availableAmount,
                    unpaidBalance = lineCode10.unpaidBalance,
                    limit = lineCode10.creditLimit,
                    showMessage = !lineCode10.messageUnderRestriction.isNullOrEmpty(),
                    isBoldText = false,
                    showChevronRight = !isUnderRestriction,
                    isOverseas = !creditLine.hasCode14Lines,
                    pContent = if (lineCode14 != null && creditLine.hasCode14Lines) PaddingValues(top = 24.dp)
                    else PaddingValues(vertical = 24.dp),
                    onClick = onClick,
                )
            }

            // The overseas row passes no pContent and no isOverseas, and follows the same
            // restriction and message rules as the domestic row.
            if (lineCode14 != null && creditLine.hasCode14Lines) {
                showAreaUsage(
                    modifier = modifier.testTag("usage_home_available_usage_cashing_area_oversea"),
                    label = stringResource(jp.co.jaldevik.my.R.string.usageByCashingOverseas),
                    availableAmount = lineCode14.availableAmount,
                    unpaidBalance = lineCode14.unpaidBalance,
                    limit = lineCode14.creditLimit,
                    showMessage = !lineCode14.messageUnderRestriction.isNullOrEmpty(),
                    isBoldText = false,
                    showChevronRight = !isUnderRestriction,
                    onClick = onClick,
                )
            }
        }
        CardIssuer.S1 -> {
            // Uses only the first individual line. With an empty list every amount is null, and
            // showMessage is false because isNullOrEmpty treats null as empty.
            showAreaUsage(
                modifier = modifier,
                label = stringResource(jp.co.jaldevik.my.R.string.usageByCashing),
                availableAmount = individualCreditLines.firstOrNull()?.availableAmount,
                unpaidBalance = individualCreditLines.firstOrNull()?.unpaidBalance,
                limit = individualCreditLines.firstOrNull()?.creditLimit,
                showMessage = !individualCreditLines.firstOrNull()?.messageUnderRestriction.isNullOrEmpty(),
                isBoldText = false,
                showChevronRight = !isUnderRestriction,
                onClick = onClick,
            )
        }
        // Shows only the limit, in bold. The chevron is never shown, so the restriction flag has
        // no effect here.
        CardIssuer.LIMIT_ONLY -> {
            showAreaUsage(
                modifier = modifier,
                label = stringResource(jp.co.jaldevik.my.R.string.usageLimitByCashing),
                limit = individualCreditLines.firstOrNull()?.creditLimit,
                showMessage = !individualCreditLines.firstOrNull()?.messageUnderRestriction.isNullOrEmpty(),
                isBoldText = true,
                showChevronRight = false,
                onClick = onClick,
            )
        }
        else -> {}
    }
}

@Composable
fun CashingUsageBlock(
    modifier: Modifier = Modifier,
    creditLine: CreditLine,
    shouldShowShopping: Boolean,
    shouldShowCashing: Boolean,
    shouldShowCashingTransferButton: Boolean,
    onClickCashingTransfer: () -> Unit = { },
    onClickRightChevronShopping: () -> Unit = { },
    onClickRightChevronCashing: () -> Unit = { },
) {
    // Both sections get RestrictionCheck.isRestricted on the same credit line, so they share one
    // restriction result.
    Column(modifier = modifier) {
        if (shouldShowShopping) {
            ShoppingUsageSection(
                isUnderRestriction = RestrictionCheck.isRestricted(creditLine),
                creditLinePatternCode = creditLine.creditLinePatternCode,
                individualCreditLines = creditLine.filterByCodeSetD(),
                onClick = onClickRightChevronShopping,
            )
        }
        // Visible only when both sections are shown.
        StatusIndicator(
            visible = shouldShowShopping && shouldShowCashing,
        )
        if (shouldShowCashing) {
            UsageCashingSection(
                creditLine = creditLine,
                isUnderRestriction = RestrictionCheck.isRestricted(creditLine),
                creditLinePatternCode = creditLine.creditLinePatternCode,
                individualCreditLines = creditLine.filterByCodeSetC(),
                onClick = onClickRightChevronCashing,
            )

            // キャッシング振替サービス
            if (shouldShowCashingTransferButton) {
                // Lies inside the cashing branch, so shouldShowCashingTransferButton has no effect
                // when shouldShowCashing is false.
                Spacer(modifier = Modifier.height(8.dp))
                BorderedButton(
                    onClick = onClickCashingTransfer,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).testTag("Cashing Transfer"),
                    shape = Insets2.button,
                    content = CashingTransferButton
                )
            }
        }
    }
}

/**
 * Shows one shopping row whose values are picked by pattern code. For SUNTORY the text is bold and
 * the chevron is hidden regardless of restriction; for other patterns the chevron follows the
 * restriction flag.
 */
@Composable
fun ShoppingUsageSection(
    modifier: Modifier = Modifier,
    isUnderRestriction: Boolean,
    creditLinePatternCode: CardIssuer,
    individualCreditLines: List<IndividualCreditLine>,
    onClick: () -> Unit = { },
) {
    showAreaUsage(
        modifier = modifier,
        label = when (creditLinePatternCode) {
            CardIssuer.LIMIT_ONLY -> stringResource(jp.co.jaldevik.my.R.string.usageLimitByShopping)
            else -> stringResource(jp.co.jaldevik.my.R.string.usageByShopping)
        },
        availableAmount = when (creditLinePatternCode) {
            // S1 shows the largest available amount among the lines; for example, 30000 and 50000
            // give 50000. Other patterns take the first line's amount.
            CardIssuer.S1 -> individualCreditLines.sortedByDescending { it.availableAmount }.firstOrNull()?.availableAmount
            else -> individualCreditLines.firstOrNull()?.availableAmount
        },
        unpaidBalance = when (creditLinePatternCode) {
            // S1 adds up all unpaid balances and counts null as 0, so 1000, null and 2500 give
            // 3500, and an empty list gives 0 rather than null.
            CardIssuer.S1 -> individualCreditLines.map { it.unpaidBalance }.sumOf { it ?: 0 }
            else -> individualCreditLines.firstOrNull()?.unpaidBalance
        },
        limit = when (creditLinePatternCode) {
            // LIMIT_ONLY shows the highest limit among the lines; every other pattern, including
            // S1, takes the first line's limit.
            CardIssuer.LIMIT_ONLY -> individualCreditLines.sortedByDescending { it.creditLimit }.firstOrNull()?.creditLimit
            else -> individualCreditLines.firstOrNull()?.creditLimit
        },
        showMessage = !individualCreditLines.firstOrNull()?.messageUnderRestriction.isNullOrEmpty(),
        isBoldText = creditLinePatternCode == CardIssuer.SUNTORY,
        showChevronRight = !isUnderRestriction && !(creditLinePatternCode == CardIssuer.SUNTORY),
        onClick = onClick,
    )
}
