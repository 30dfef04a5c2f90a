/*
 * Renders the bank account cell in a column, then a divider only when both debit and payment
 * details are non-null. The reload icon is requested only when loaded data reports
 * accountLinkClass AuthStep.Verify, and bottom spacing follows linked.
 */
package app.account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import app.model.AuthStep
import app.auth.state.getData
import app.theme2.AppColors

@Composable
internal fun AccountAnimatedContent(
    accountData: Resource<AccountDataInquiry2?>,
    linked: Boolean,
    onClick: () -> Unit,
    debitDetails: DebitDetailMenu?,
    paymentDetails: DebitOverdraftDetail?,
) {
    Column {
        /**
         * Account Cell
         */
        DebitBankAccountCell(
            accountData = accountData,
            hasTopSpacing = true,
            hasBottomSpacing = linked,
            // A shown balance is reloaded by a tap; any other state opens its next step.
            showReloadIcon = accountData.getData()?.accountLinkClass == AuthStep.Verify,
            onClick = onClick
        )

        // Divides this cell from the debit row drawn below it when both kinds of detail exist.
        if (debitDetails != null && paymentDetails != null) {
            Divider(color = AppColors.divider)
        }
    }
}
