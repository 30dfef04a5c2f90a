/*
 * Builds the available-amount detail screen in Jetpack Compose. AvailableAmountSection builds web
 * navigation callbacks from the host activity and shows a title bar whose text depends on the card
 * issuer. It then hands the credit line to CashingSection and ends with a footer. CashingSection
 * splits the credit line into two filtered lists and renders up to two CreditLineGroup cards.
 * CreditLineGroup maps each line's id to a payment-type title and draws one
 * IndividualCreditLineItem per line, passing the same callbacks down unchanged.
 */
package app.creditline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.WebDestination
import app.creditline.item.IndividualCreditLineItem
import app.mapping.toCreditProductType
import app.model.CardIssuer
import app.model.ContractInquiryMenu
import app.model.CreditLine
import app.model.IndividualCreditLine
import app.model.WebFinanceMenuSettings
import app.model.isCreditLineEnabled
import app.navigation.finishScreen
import app.navigation.navigateTo
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AppDivider
import app.ui.TopAppBar
import app.ui.getActivity
import app.ui.footer.ScreenFooter
import com.google.accompanist.insets.navigationBarsPadding
import credit.lines.CreditProductType
import credit.lines.checkCreditCondition
import credit.lines.filterCashingLines
import credit.lines.filterShoppingLines
import credit.lines.meetsCreditCondition
import jp.co.jaldevik.my.R

/*
 * キャッシング関連画面のComposable UI定義。
 *
 * 概要:
 * - 利用可能額詳細画面、個別与信枠グループの表示を担う。
 * - 主な責務:
 *   - 利用可能額詳細画面の表示
 *   - 国内・海外キャッシング枠のグループ表示
 *   - 個別与信枠のグループ表示
 */

@Composable
fun CashingSection(
    creditLine: CreditLine,
    isCashingRestricted: Boolean,
    menu: ContractInquiryMenu?,
    onInquiryForSettingAndUnpaidBalanceClick: (creditLineType: CreditProductType) -> Unit,
    onUpdateForPaymentPerMonthClick: () -> Unit,
) {
    // 国内キャッシングの与信枠を抽出し、表示対象かを判定
    val shoppingLinesEnabled = creditLine.meetsCreditCondition(creditLine.filterShoppingLines(), true)
    // Whether the group shows is decided from the full list above, while its rows come only from
    // lines whose product type passes checkCreditCondition.
    val shoppingLines = creditLine.filterShoppingLines().filter {
        creditLine.checkCreditCondition(it.toCreditProductType())
    }
    // 海外キャッシングの与信枠を抽出し、表示対象かを判定
    val cashingLinesEnabled = creditLine.meetsCreditCondition(creditLine.filterCashingLines(), true)
    // Same split for the overseas-titled group: visibility from the full list, rows from the
    // filtered one.
    val cashingLines = creditLine.filterCashingLines().filter {
        creditLine.checkCreditCondition(it.toCreditProductType())
    }
    // One enabled state for the whole credit line, shared by both groups and every row in them.
    val isEnabled = creditLine.isCreditLineEnabled()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
    ) {
        // 国内キャッシング枠グループを表示
        if (shoppingLinesEnabled) {
            // The domestic-titled group gets the lines from filterShoppingLines, and
            // isCashingRestricted is passed on as each row's showDivider.
            CreditLineGroup(
                areaTitle = stringResource(R.string.cashingDomestic),
                creditLinePatternCode = creditLine.creditLinePatternCode,
                individualCreditLines = shoppingLines,
                isEnabled = isEnabled,
                menu = menu,
                showDivider = isCashingRestricted,
                onInquiryForSettingAndUnpaidBalanceClick = onInquiryForSettingAndUnpaidBalanceClick,
                onUpdateForPaymentPerMonthClick = onUpdateForPaymentPerMonthClick,
            )
        }
        // 国内と海外のグループの間にスペーサーを挿入
        if (shoppingLinesEnabled && cashingLinesEnabled) {
            // The gap is drawn only when both groups render, so a lone group has no stray spacing.
            Spacer(modifier = Modifier.height(24.dp))
        }
        // 海外キャッシング枠グループを表示
        if (cashingLinesEnabled) {
            CreditLineGroup(
                areaTitle = stringResource(R.string.cashingOverseas),
                creditLinePatternCode = creditLine.creditLinePatternCode,
                individualCreditLines = cashingLines,
                isEnabled = isEnabled,
                menu = menu,
                showDivider = isCashingRestricted,
                onInquiryForSettingAndUnpaidBalanceClick = onInquiryForSettingAndUnpaidBalanceClick,
                onUpdateForPaymentPerMonthClick = onUpdateForPaymentPerMonthClick,
            )
        }
    }
}

@Composable
fun AvailableAmountSection(
    creditLine: CreditLine?,
    webFinanceMenu: WebFinanceMenuSettings?,
    menu: ContractInquiryMenu?,
) {
    // May be null, in which case every navigation and back action below does nothing.
    val activity = getActivity()
    // 90dp in total; gradientAngle receives its raw value, 90f.
    val appBarHeight = 44.dp + 46.dp
    val onInquiryForSettingAndUnpaidBalanceClick: (CreditProductType) -> Unit = { type ->
        // 遷移先を持つのは3番目と4番目の種別のみ
        val destination = when (type.ordinal) {
            2 -> WebDestination.FinanceContractCs
            3 -> WebDestination.FinanceContractCl
            else -> null
        }
        if (destination != null) {
            activity?.let { it.navigateTo(it.navigation.webIntent(destination)) }
        }
    }
    // Always opens the payment change menu, whichever row raised it.
    val onUpdateForPaymentPerMonthClick: () -> Unit = {
        activity?.let { it.navigateTo(it.navigation.webIntent(WebDestination.FinancePayChangeMenu)) }
    }
    // With no credit line nothing is drawn at all, not even the app bar or footer.
    if (creditLine != null) {
        // SUNTORY cards get the credit limit title; every other issuer gets the available amount
        // title.
        val isSuntory = creditLine.creditLinePatternCode == CardIssuer.SUNTORY
        Column(modifier = Modifier.testTag("about_cashing_available_amount_screen")) {
            // 利用可能額画面のタイトルを表示
            val screenTitleId = if (isSuntory) {
                R.string.cashingCreditLimitDetail
            } else {
                R.string.cashingAvailableAmountDetail
            }
            TopAppBar(
                title = stringResource(screenTitleId),
                gradientAngle = appBarHeight.value,
                onBackClick = { activity?.finishScreen() },
            )

            // 利用可能額画面のContent
            CashingSection(
                creditLine,
                webFinanceMenu?.paymentPrincipalChangeUsageEnableSign ?: false,
                menu,
                onInquiryForSettingAndUnpaidBalanceClick,
                onUpdateForPaymentPerMonthClick,
            )
            // Placed after the scrolling content, to which a null webFinanceMenu was passed as
            // isCashingRestricted = false.
            ScreenFooter()
        }
    }
}

/**
 * Draws one rounded card: a single-line title, a full-width divider, then one row per line in list
 * order; an empty list leaves only the title and divider.
 */
@Composable
fun CreditLineGroup(
    modifier: Modifier = Modifier,
    areaTitle: String,
    creditLinePatternCode: CardIssuer,
    individualCreditLines: List<IndividualCreditLine>,
    isEnabled: Boolean,
    menu: ContractInquiryMenu?,
    showDivider: Boolean,
    onInquiryForSettingAndUnpaidBalanceClick: (creditLineType: CreditProductType) -> Unit,
    onUpdateForPaymentPerMonthClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.areaBackground)
    ) {
        Text(
            text = areaTitle,
            modifier = modifier
                .wrapContentWidth()
                .padding(start = 20.dp, top = 24.dp, bottom = 24.dp),
            color = AppColors.textPrimary,
            maxLines = 1,
            style = IconSize.SIZE_14.textStyle(),
        )
        AppDivider()
        // 各与信枠の種別タイトルを取得して行を表示
        individualCreditLines.forEachIndexed { index, creditLine ->
            val titleId = when (creditLinePatternCode) {
                // Ids mean different things per issuer: for SUNTORY, 11 and 15 are one-time and 12
                // and 16 revolving; for others, 10/11 are one-time and 12/13 revolving, so id 15
                // on a non-SUNTORY card maps to null.
                CardIssuer.SUNTORY -> when (creditLine.creditLineId) {
                    "11" -> R.string.cashingPaymentOneTime
                    "12" -> R.string.cashingPaymentRevolving
                    "15" -> R.string.cashingPaymentOneTime
                    "16" -> R.string.cashingPaymentRevolving
                    else -> null
                }

                else -> when (creditLine.creditLineId) {
                    "10", "11" -> R.string.cashingPaymentOneTime
                    "12", "13" -> R.string.cashingPaymentRevolving
                    else -> null
                }
            }
            // Hidden for the first row, which already sits under the full-width divider; later
            // rows get an inset divider, so three rows draw two.
            AppDivider(modifier = Modifier.padding(horizontal = 20.dp), visible = index != 0)
            // An unmapped id keeps an empty title instead of dropping the row.
            var cashingCreditLineTypeTitle = ""
            if (titleId != null) {
                cashingCreditLineTypeTitle = stringResource(titleId)
            }
            // Arguments are positional, so their order must match IndividualCreditLineItem's
            // parameters; each row gets the 20dp inset plus the group-wide flags and callbacks.
            IndividualCreditLineItem(
                Modifier.padding(horizontal = 20.dp),
                cashingCreditLineTypeTitle,
                creditLine,
                creditLinePatternCode,
                isEnabled,
                showDivider,
                menu,
                onInquiryForSettingAndUnpaidBalanceClick,
                onUpdateForPaymentPerMonthClick,
            )
        }
    }
}
