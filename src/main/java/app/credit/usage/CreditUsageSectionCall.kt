package app.credit.usage

import androidx.compose.runtime.Composable
import app.model.CreditLine
import app.model.LoginAuth
import app.model.WebFinanceMenuSettings

/**
 * [CreditUsageSection.showUsageSection] as the usage home calls it: the help icon, the cashing
 * transfer button and the shopping / cashing rows' chevrons; an enabled section shows the amounts
 * (the full layout), otherwise the simplified menu.
 */
@Composable
operator fun CreditUsageSection.invoke(
    creditLine: CreditLine,
    loginAuth: LoginAuth?,
    webFinanceMenuSettings: WebFinanceMenuSettings?,
    onAvailableAmountHelpIconClick: () -> Unit,
    onCashingTransferButtonClick: () -> Unit,
    onConfirmAvailableAmountButtonInShoppingClick: () -> Unit,
    onConfirmAvailableAmountButtonInCashingClick: () -> Unit,
    isEnabled: Boolean,
) = showUsageSection(
    creditLine = creditLine,
    loginAuth = loginAuth,
    settings = webFinanceMenuSettings,
    onAmountClick = onAvailableAmountHelpIconClick,
    onCashingClick = onCashingTransferButtonClick,
    onShoppingClick = onConfirmAvailableAmountButtonInShoppingClick,
    onProcedureClick = onConfirmAvailableAmountButtonInCashingClick,
    isSimplified = !isEnabled,
)
