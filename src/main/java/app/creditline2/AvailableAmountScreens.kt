/*
 * Shows the available-amount detail screen for a credit line. AboutAvailableAmountScreen resolves
 * the host activity, builds click handlers that open web destinations, and hands them with the
 * line to CreditLineContent. CreditLineContent shows the shopping section, the cashing section, or
 * both, chosen by type checks on the line. The issuer pattern code decides the title and a
 * JCB-only link, and a null line draws nothing.
 */
package app.creditline2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import app.credit.limit.ShoppingCreditLimitSection
import credit.lines.CreditLineFilter
import credit.lines.CreditProductType
import app.auth.state.WebDestination
import jp.co.jaldevik.my.R
import app.model.CardIssuer
import app.model.ContractInquiryMenu
import app.model.CreditLine
import app.model.RestrictionCheck
import app.model.WebFinanceMenuSettings
import app.navigation.finishScreen
import app.navigation.navigateTo
import app.theme2.AppColors
import app.ui.LinkText
import app.ui.TopAppBar
import app.ui.getActivity

/**
 * Stateless layout; navigation is left to the three callbacks.
 */
@Composable
fun CreditLineContent(
    creditLine: CreditLine,
    isShoppingAvailable: Boolean,
    contractInquiryMenu: ContractInquiryMenu?,
    isCashingAvailable: Boolean,
    onAboutAvailableAmountForSpecificCardClick: () -> Unit,
    onInquiryForSettingAndUnpaidBalanceClick: (CreditProductType) -> Unit,
    onUpdateForPaymentPerMonthClick: () -> Unit
) {
    // Computed once so both sections get the same restriction state through isSelected.
    val isRestricted = RestrictionCheck.isRestricted(creditLine)
    // Both checks call meetsCreditCondition with the flag true and differ only in which code-set
    // filter is applied first; each one alone decides whether its section shows.
    val isShoppingTypesAvailable = CreditLineFilter.meetsCreditCondition(creditLine, CreditLineFilter.filterByCodeSetB(creditLine), true)
    val isCashingTypesAvailable = CreditLineFilter.meetsCreditCondition(creditLine, CreditLineFilter.filterByCodeSet(creditLine), true)

    // Modifier order matters: the background comes before the insets padding so it fills behind
    // the navigation bar, and the inner padding comes after verticalScroll so it scrolls with the
    // content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
    ) {
        if (isShoppingTypesAvailable) {
            // isCashingAvailable is the issuer-based (SUNTORY, limit-only) flag, not the cashing-types
            // check, so it can be on even when the cashing section is hidden.
            ShoppingCreditLimitSection(
                creditLine = creditLine,
                isSelected = isRestricted,
                showInquiry = isCashingAvailable
            )
        }

        if (isShoppingTypesAvailable && isCashingTypesAvailable) {
            Spacer(Modifier.height(24.dp))
        }

        if (isCashingTypesAvailable) {
            // Qualified so it resolves to the function in app.credit.limit rather than recursing
            // into this file's same-named composable. Here isCashingAvailable sets read-only mode
            // and isShoppingAvailable controls the inquiry link, the reverse of how the shopping
            // section uses them.
            app.credit.limit.CreditLineContent(
                creditLine = creditLine,
                isSelected = isRestricted,
                isReadOnly = isCashingAvailable,
                showInquiry = isShoppingAvailable,
                contractInquiryMenu = contractInquiryMenu,
                onInquiryForSettingAndUnpaidBalanceClick = onInquiryForSettingAndUnpaidBalanceClick,
                onUpdateForPaymentPerMonthClick = onUpdateForPaymentPerMonthClick
            )
        }

        // Every pattern code other than JCB gets neither the link nor its 40dp spacer.
        if (creditLine.creditLinePatternCode == CardIssuer.JCB) {
            Spacer(Modifier.height(40.dp))
            LinkText(
                text = stringResource(R.string.aboutAvailableAmountForSpecificCard),
                iconRes = R.drawable.ic_arrow_right,
                onClick = onAboutAvailableAmountForSpecificCardClick,
                contentAlignment = Alignment.Center,
                testTag = "about_available_amount_for_specific_card"
            )
        }
    }
}

@Composable
fun AboutAvailableAmountScreen(
    creditLine: CreditLine?,
    menuSettings: WebFinanceMenuSettings?,
    contractInquiryMenu: ContractInquiryMenu?
) {
    val activity = getActivity()

    // Each handler uses activity?.run, so with no activity the click does nothing.
    val handleAboutClick: () -> Unit = {
        activity?.run { navigateTo(navigation.webIntent(WebDestination.CreditLineSpecialty)) }
    }

    // For example, SHOPPING_INSTALLMENT opens FinanceContractKap and SHOPPING_REVOLVING opens
    // FinanceContractRevo.
    val handleInquiryClick: (CreditProductType) -> Unit = { type ->
        val destination = when (type) {
            CreditProductType.SHOPPING_REVOLVING -> WebDestination.FinanceContractRevo
            CreditProductType.SHOPPING_INSTALLMENT -> WebDestination.FinanceContractKap
            else -> null
        }
        // Other product types have no inquiry screen
        if (destination != null) {
            activity?.run { navigateTo(navigation.webIntent(destination)) }
        }
    }

    val handleUpdateClick: () -> Unit = {
        activity?.run { navigateTo(navigation.webIntent(WebDestination.FinancePayChangeMenu)) }
    }

    creditLine?.let { line ->
        val isCashingAvail = line.creditLinePatternCode == CardIssuer.SUNTORY
        Column(Modifier.testTag("about_shopping_available_amount_screen")) {
            // Suntory cards are titled by credit limit instead of available amount
            val titleResId = if (isCashingAvail) {
                R.string.shoppingCreditLimitDetail
            } else {
                R.string.shoppingAvailableAmountDetail
            }
            TopAppBar(
                title = stringResource(titleResId),
                gradientAngle = (44.dp + 46.dp).value,
                onBackClick = { activity?.finishScreen() }
            )
            CreditLineContent(
                creditLine = line,
                isShoppingAvailable = menuSettings?.paymentPrincipalChangeUsageEnableSign ?: false,
                contractInquiryMenu = contractInquiryMenu,
                isCashingAvailable = isCashingAvail,
                onAboutAvailableAmountForSpecificCardClick = handleAboutClick,
                onInquiryForSettingAndUnpaidBalanceClick = handleInquiryClick,
                onUpdateForPaymentPerMonthClick = handleUpdateClick
            )
        }
    }
}
