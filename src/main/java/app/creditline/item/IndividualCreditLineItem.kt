/*
 * Derives the line's product type and revolving flag, picks the contract inquiry area and pattern
 * that match them, and draws the title, amount rows, restriction message and two optional links in
 * one padded column. The inquiry link hands the derived product type back to the caller's
 * callback.
 */
package app.creditline.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mapping.toCreditProductType
import app.model.AreaType
import app.model.CardIssuer
import app.model.ContractInquiryMenu
import app.model.IndividualCreditLine
import app.model.RevolvingType
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.LinkText
import credit.lines.CreditProductType
import credit.lines.isInactiveCode
import jp.co.jaldevik.my.R

/**
 * One cashing credit line: its title, the available amount, the limit (and for other issuers than
 * SUNTORY the unpaid balance), the restriction message, and the links that apply. The links show
 * only when [isEnabled]: the monthly payment update for a revolving line when [showUpdateLink],
 * and the inquiry when the contract inquiry menu offers the line's area.
 */
@Composable
fun IndividualCreditLineItem(
    modifier: Modifier,
    title: String,
    individualCreditLine: IndividualCreditLine,
    creditLinePatternCode: CardIssuer,
    isEnabled: Boolean,
    showUpdateLink: Boolean,
    contractInquiryMenu: ContractInquiryMenu?,
    onInquiryForSettingAndUnpaidBalanceClick: (CreditProductType) -> Unit,
    onUpdateForPaymentPerMonthClick: () -> Unit,
) {
    val productType = individualCreditLine.toCreditProductType()
    // isInactiveCode decides, from the line and its issuer, whether the monthly payment link may
    // show; its result is used only in that condition.
    val isRevolving = isInactiveCode(individualCreditLine, creditLinePatternCode)
    // A cashing revolving product maps to the revolving area and pattern. Every other product type
    // maps to the lump sum area and the one time pattern.
    val (areaType, patternType) = if (productType == CreditProductType.CASHING_REVOLVING) {
        AreaType.CASHING_REVOLVING to RevolvingType.CASHING_REVOLVING
    } else {
        AreaType.CASHING_LUMP_SUM to RevolvingType.CASHING_ONE_TIME
    }
    // Only the first menu entry with the matching area counts, and its pattern must equal the
    // chosen one. A null menu, a null list or no matching entry gives null, which never equals the
    // pattern. For example, a revolving line whose first revolving entry carries the one time
    // pattern shows no inquiry link.
    val hasInquiryMenu = contractInquiryMenu?.contractInquiryMenuList
        ?.firstOrNull { it.areaType == areaType }?.areaPatternType == patternType
    // Each item's test tag ends with its credit line id, so several items on one screen stay
    // distinct.
    Column(
        modifier = modifier
            .padding(vertical = 24.dp)
            .testTag("cashing_credit_line_" + individualCreditLine.creditLineId),
    ) {
        Text(text = title, color = AppColors.deepBlue, maxLines = 1, style = IconSize.SIZE_14.textStyle())
        Spacer(Modifier.height(8.dp))
        AmountRow(stringResource(R.string.usageAreaAvailableAmount), individualCreditLine.availableAmount)
        // The unpaid balance row is left out for one issuer only; the limit row follows either
        // way.
        if (creditLinePatternCode != CardIssuer.SUNTORY) {
            AmountRow(stringResource(R.string.usageAreaUnpaidBalance), individualCreditLine.unpaidBalance)
        }
        AmountRow(stringResource(R.string.usageAreaLimit), individualCreditLine.creditLimit)
        // A null or empty restriction message adds neither the spacer nor the text.
        individualCreditLine.messageUnderRestriction?.takeIf { it.isNotEmpty() }?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = it, color = AppColors.textSecondary, style = IconSize.SIZE_12.textStyle())
        }
        // All three must hold, so a disabled item never shows this link.
        if (isEnabled && isRevolving && showUpdateLink) {
            LinkText(
                modifier = Modifier.padding(top = 20.dp),
                text = stringResource(R.string.updateForPaymentPerMonth),
                iconRes = R.drawable.ic_arrow_right,
                onClick = onUpdateForPaymentPerMonthClick,
                contentAlignment = Alignment.CenterEnd,
                testTag = "update_for_payment_per_month_text_link",
            )
        }
        if (isEnabled && hasInquiryMenu) {
            LinkText(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.inquiryForSettingAndUnpaidBalance),
                iconRes = R.drawable.ic_arrow_right,
                onClick = { onInquiryForSettingAndUnpaidBalanceClick(productType) },
                contentAlignment = Alignment.CenterEnd,
                testTag = "inquiry_for_setting_and_unpaid_balance_text_link",
            )
        }
    }
}

/**
 * The possibly null amount and the hyphen string go to formatAmount, and the yen string is always
 * appended to its result.
 */
@Composable
private fun AmountRow(label: String, amount: Long?) {
    Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.Bottom) {
        Text(text = label, color = AppColors.textPrimary, style = IconSize.SIZE_12.textStyle())
        Spacer(Modifier.width(12.dp))
        Text(
            text = amount.formatAmount(stringResource(R.string.hyphen)) + stringResource(R.string.yen),
            color = AppColors.textPrimary,
            style = IconSize.SIZE_14.textStyle(),
        )
    }
}
