/*
 * Draws one credit line's usage section: a title row, an available and limit summary, and, for
 * non-affiliate issuers, a usage bar with the unpaid amount. Below that, up to three navigation
 * links may appear. Which ones depend on the line ID, on whether CreditLineFilter marks the line
 * inactive for the issuer, on the showUpdateLink flag, and on entries in the contract inquiry
 * menu. While isLoading is true the bar and all links are withheld, but the title and summary
 * still render. Clicks go to the caller's callbacks, which default to no-ops.
 */
package app.credit.limit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import credit.lines.CreditLineFilter
import credit.lines.CreditProductType
import app.auth.state.containsAny
import jp.co.jaldevik.my.R
import app.model.AreaType
import app.model.CardIssuer
import app.model.ContractInquiryMenu
import app.model.IndividualCreditLine
import app.model.RevolvingType
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.LinkText
import app.ui.UsageHorizontalBar
import app.usage.home.AvailableUsageArea
import app.usage.home.UsageAmountArea

object CreditLineUsageArea {
    @Composable
    fun showUsageArea(
        modifier: Modifier = Modifier,
        areaTitle: String,
        individualCreditLine: IndividualCreditLine,
        creditLinePatternCode: CardIssuer,
        isLoading: Boolean,
        showUpdateLink: Boolean = false,
        contractInquiryMenu: ContractInquiryMenu? = null,
        onInquiryForSettingAndUnpaidBalanceClick: (CreditProductType) -> Unit = NoOpInquiryClick,
        onUpdateForPaymentPerMonthClick: () -> Unit = NoOpAction,
    ) {
        // Amount still available on this line; it is nullable, so the bar total below checks it
        // first.
        val availableCash = individualCreditLine.availableAmount
        // Unpaid balance of the line, used as the bar's used value and as the amount figure.
        val casheMap = individualCreditLine.unpaidBalance
        // Credit limit of the line, passed to the summary as usedAmount.
        val cashes = individualCreditLine.creditLimit

        val line = individualCreditLine.creditLineId
        // For this issuer the summary is told to show usage, while the usage bar and unpaid amount
        // further down are hidden.
        val isAffiliatePayment = creditLinePatternCode ==  CardIssuer.SUNTORY
        // Decided per line and issuer; it gates both the monthly-payment update link and the
        // revolving inquiry link.
        val isInactivePayment = CreditLineFilter.isInactiveCode(individualCreditLine,creditLinePatternCode )
        // Only line ID "08" gets the title annotation and the installment inquiry link.
        val isCreditCodeFinancial = line == "08"
        Column(
            modifier = modifier
                .wrapContentHeight()
                .padding(vertical = 24.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StatusDivider()
                Spacer(Modifier.width(8.dp))
                // The title is limited to a single line.
                Text(
                    text = areaTitle,
                    modifier = Modifier
                        .wrapContentHeight()
                        .testTag("available_usage_area_report_title_with_badge"),
                    color = AppColors.deepBlue,
                    maxLines = 1,
                    style = IconSize.createWithSize(IconSize.SIZE_14),
                )
                // The annotation sits to the right of the title, 4dp away.
                if (isCreditCodeFinancial) {

                    Spacer(Modifier.width(4.dp))
                    Text(
                         text = stringResource(R.string.includeSkipPayment),
                        modifier = Modifier
                            .wrapContentHeight()
                            .testTag("available_usage_area_report_title_annotation"),
                        color = AppColors.deepBlue,
                        maxLines = 1,
                        style = IconSize.createWithDensity(IconSize.SIZE_10),
                    )
                }
            }
            // Body content is indented 12dp relative to the title row.
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(8.dp))

                // The line counts as restricted when it has a non-empty restriction message; both
                // null and "" count as unrestricted.
                AvailableUsageArea(
                    remainingAmount = availableCash,
                    usedAmount = cashes,
                    isRestricted = !individualCreditLine.messageUnderRestriction.isNullOrEmpty(),
                    isUsageShown = isAffiliatePayment,
                    iconSize = IconSize.SIZE_22,
                    remainingIconSize = IconSize.SIZE_14
                )
                // カード区分が提携の場合の使用率を表示しないしない
                if (!isAffiliatePayment && !isLoading) {
                    // The bar total is unpaid plus available, so unpaid 30000 and available 70000
                    // give 100000; if either value is null, the total is null too.
                    val max = if (availableCash != null && casheMap != null) casheMap + availableCash else null
                    val hasNoteUnderrestriction = !individualCreditLine.messageUnderRestriction.isNullOrEmpty()

                    UsageHorizontalBar(
                        Modifier.padding(vertical = 8.dp),
                        used = casheMap,
                        total = max,
                        colors = listOf(
                            AppColors.lavender,
                            AppColors.mauve
                        ),
                        height = 8.dp,
                    )

                    // Unpaid balance figure shown under the bar.
                    UsageAmountArea(amount = casheMap, amountIconSize = IconSize.SIZE_14)
                }
                if (isCreditCodeFinancial && !isLoading) {
                    // Only the first menu entry for shopping installments is checked; a null menu,
                    // a null list or no match hides the link.
                    val menu = contractInquiryMenu?.contractInquiryMenuList
                        ?.firstOrNull { it.areaType == AreaType.SHOPPING_INSTALLMENTS }
                    // The link needs that entry's pattern type to include one of the two
                    // installment revolving types.
                    if (
                        menu != null &&
                        menu.areaPatternType.containsAny(
                            RevolvingType.SHOPPING_REVOLVING_NOT_X_TIMES,
                            RevolvingType.SHOPPING_REVOLVING_X_TIMES
                        )
                    ) {
                        Spacer(Modifier.height(20.dp))
                        // The click reports SHOPPING_INSTALLMENT so the caller knows which product
                        // the inquiry is for.
                        LinkText(
                            text = stringResource(R.string.inquiryForSettingAndUnpaidBalance),
                            iconRes = R.drawable.ic_arrow_right,
                            onClick = { onInquiryForSettingAndUnpaidBalanceClick(CreditProductType.SHOPPING_INSTALLMENT) },
                            textColor = AppColors.deepBlue,
                            textStyle = IconSize.createWithDensity(IconSize.SIZE_12),
                            contentAlignment = Alignment.CenterEnd,
                            testTag = "inquiry_for_setting_and_unpaid_balance_text_link"
                        )
                    }

                }
                if (isInactivePayment && !isLoading) {
                    // Within the inactive branch, the caller decides whether the update link
                    // appears.
                    if (showUpdateLink) {
                        LinkText(
                            modifier = Modifier.padding(top = 20.dp),
                            text = stringResource(R.string.updateForPaymentPerMonth),
                            iconRes = R.drawable.ic_arrow_right,
                            onClick = onUpdateForPaymentPerMonthClick,
                            textColor = AppColors.deepBlue,
                            textStyle = IconSize.createWithDensity(IconSize.SIZE_12),
                            contentAlignment = Alignment.CenterEnd,
                            testTag = "update_for_payment_per_month_text_link"
                        )
                    }

                    // Same first-match lookup as above, this time for the shopping revolving area.
                    val revolvingMenu = contractInquiryMenu?.contractInquiryMenuList
                        ?.firstOrNull { it.areaType == AreaType.SHOPPING_REVOLVING }
                    // Any one of the four listed revolving types enables the link.
                    if (
                        revolvingMenu != null &&
                        revolvingMenu.areaPatternType.containsAny(
                            RevolvingType.SMART_REVOLVING,
                            RevolvingType.SHIHARAI_MEIJIN,
                            RevolvingType.SHOPPING_REVOLVING_NOT_ARUBARA,
                            RevolvingType.SHOPPING_REVOLVING_ARUBARA
                        )
                    ) {
                        // The top gap is 20dp when this is the first link and 8dp when it follows
                        // the update link.
                        LinkText(
                            modifier = Modifier.padding(top = if (!showUpdateLink) 20.dp else 8.dp),
                            text = stringResource(R.string.inquiryForSettingAndUnpaidBalance),
                            iconRes = R.drawable.ic_arrow_right,
                            onClick = { onInquiryForSettingAndUnpaidBalanceClick(CreditProductType.SHOPPING_REVOLVING) },
                            textColor = AppColors.deepBlue,
                            textStyle = IconSize.createWithDensity(IconSize.SIZE_12),
                            contentAlignment = Alignment.CenterEnd,
                            testTag = "below_inquiry_for_setting_and_unpaid_balance_text_link"
                        )
                    }
                }
            }
        }
    }
}
