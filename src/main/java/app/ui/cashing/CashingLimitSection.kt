/*
 * Renders a cashing-limit block for one IndividualCreditLine: a title row, the available amount
 * against the credit limit and, for non-SUNTORY patterns with links shown, a usage bar and the
 * used amount. It then decides which of two right-aligned links to show. The inquiry link needs a
 * contract inquiry menu entry for the matching revolving or one-time area. The update link needs a
 * revolving line plus showUpdateLink. Both callbacks default to objects that do nothing, so
 * callers that omit them get links that do nothing when tapped.
 */
package app.ui.cashing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.campaign.top.VerticalSpacer
import jp.co.jaldevik.my.R
import app.ui.LinkText
import app.ui.UsageHorizontalBar
import app.usage.home.AvailableUsageArea
import app.usage.home.UsageAmountArea
import credit.lines.CreditProductType
import credit.lines.isRevolvingCreditLine
import app.model.AreaType
import app.model.ContractInquiryMenu
import app.model.CreditLinePatternCode
import app.model.IndividualCreditLine
import app.model.MarginHolder
import app.theme2.AppColors
import app.theme2.TextSize
import app.auth.state.containsAny

/**
 * hideLinks suppresses not only both links but also the usage bar and the used-amount row, leaving
 * just the title and AvailableUsageArea.
 */
@Composable
fun CashingLimitSection(
    modifier: Modifier = Modifier,
    areaTitle: String,
    individualCreditLine: IndividualCreditLine,
    creditLinePatternCode: CreditLinePatternCode,
    hideLinks: Boolean,
    showUpdateLink: Boolean = false,
    contractInquiryMenu: ContractInquiryMenu? = null,
    onSelectCashingType: (CreditProductType) -> Unit = CashingTypeSelectListener,
    onUpdateClick: () -> Unit = DefaultLinkAction,
) {
    val availableAmount = individualCreditLine.availableAmount
    val usedAmount = individualCreditLine.usedAmount
    val creditLimit = individualCreditLine.creditLimit
    // The SUNTORY pattern hides the bar and used amount whatever hideLinks is, and is also passed
    // to AvailableUsageArea.
    val isSuntory = creditLinePatternCode == CreditLinePatternCode.SUNTORY
    // isRevolving picks the menu area and MarginHolder constant checked for the inquiry link,
    // picks the product type that link reports, and gates the update link.
    val isRevolving = isRevolvingCreditLine(individualCreditLine, creditLinePatternCode)

    Column(modifier = modifier.wrapContentHeight().padding(vertical = 24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = areaTitle,
                modifier = Modifier.wrapContentHeight().testTag("about_cashing_available_amount_limit_title"),
                color = AppColors.textColor,
                maxLines = 1,
                style = TextSize.SIZE_14.textStyle(),
            )
        }
        Column {
            Spacer(Modifier.height(16.dp))
            AvailableUsageArea(
                availableAmount = availableAmount,
                creditLimit = creditLimit,
                hasNote = !individualCreditLine.note.isNullOrEmpty(),
                isSuntory = isSuntory,
                amountTextSize = TextSize.SIZE_28,
                unitTextSize = TextSize.SIZE_16,
            )
            if (!isSuntory && !hideLinks) {
                // 利用可能額と利用額の合計をバーの全体とする
                val totalAmount = if (availableAmount != null && usedAmount != null) {
                    usedAmount + availableAmount
                } else {
                    null
                }
                UsageHorizontalBar(
                    Modifier.padding(top = 12.dp, bottom = 8.dp),
                    totalAmount,
                    usedAmount,
                    !individualCreditLine.note.isNullOrEmpty(),
                    18.dp,
                    colors = listOf(AppColors.barColorStart, AppColors.barColorEnd),
                    animated = false,
                )
                UsageAmountArea(amount = usedAmount, textSize = TextSize.SIZE_18)
            }

            // 契約照会メニューに該当エリアの設定がある場合のみ照会リンクを表示する
            val showInquiryLink = if (isRevolving) {
                // find takes the first entry whose areaType matches. A null menu, a null list or
                // no matching entry all make showInquiryLink false; otherwise the entry's
                // areaPatternType must contain the revolving margin value.
                val menuItem = contractInquiryMenu?.contractInquiryMenuList
                    ?.find { it.areaType == AreaType.CASHING_REVOLVING }
                if (menuItem != null) containsAny(menuItem.areaPatternType, MarginHolder.CASHING_REVOLVING) else false
            } else {
                // Same lookup for non-revolving lines, against the lump-sum area and the one-time
                // margin value.
                val menuItem = contractInquiryMenu?.contractInquiryMenuList
                    ?.find { it.areaType == AreaType.CASHING_LUMP_SUM }
                if (menuItem != null) containsAny(menuItem.areaPatternType, MarginHolder.CASHING_ONE_TIME) else false
            }
            // The update link is never shown for non-revolving lines, even when showUpdateLink is
            // true.
            val showUpdate = isRevolving && showUpdateLink

            // The wrapping Column and its 20dp spacer are emitted only when at least one link will
            // appear, so no empty gap is left below the amounts.
            if (!hideLinks && (showInquiryLink || showUpdate)) {
                Column {
                    Spacer(Modifier.height(20.dp))
                    if (showUpdate) {
                        LinkText(
                            text = stringResource(R.string.updateForPaymentPerMonth),
                            iconRes = R.drawable.ic_arrow_right,
                            onClick = onUpdateClick,
                            maxLines = 2,
                            color = AppColors.textColor,
                            style = TextSize.SIZE_12.linkTextStyle(),
                            alignment = Alignment.CenterEnd,
                            testTag = "about_cashing_available_amount_update_for_payment_per_month",
                        )
                    }
                    // The 8dp gap is added only between two links, never above or below a lone
                    // link.
                    if (showInquiryLink && showUpdate) {
                        VerticalSpacer(Modifier, 8.dp)
                    }
                    if (showInquiryLink) {
                        // remember keeps the same lambda across recompositions until the callback
                        // or isRevolving changes. A revolving line reports CASHING_REVOLVING; any
                        // other line reports CASHING_ONE_TIME.
                        val onInquiryClick = remember(onSelectCashingType, isRevolving) {
                            {
                                onSelectCashingType(
                                    if (isRevolving) CreditProductType.CASHING_REVOLVING
                                    else CreditProductType.CASHING_ONE_TIME
                                )
                            }
                        }
                        LinkText(
                            text = stringResource(R.string.inquiryForSettingAndUnpaidBalance),
                            iconRes = R.drawable.ic_arrow_right,
                            onClick = onInquiryClick,
                            maxLines = 2,
                            color = AppColors.textColor,
                            style = TextSize.SIZE_12.linkTextStyle(),
                            alignment = Alignment.CenterEnd,
                            testTag = "about_cashing_available_amountsetting_and_unpaid_balance_link",
                        )
                    }
                }
            }
        }
    }
}
