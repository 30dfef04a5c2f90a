/*
 * Bundles the screen's link state, inquiry resource, login account data, menu items and account
 * type with its event callbacks, so the set travels as one value. Calling it renders
 * ServiceContent with everything it holds.
 */
package accountbalanceservice

import accountbalance.service.AccountLinkConcern
import androidx.compose.runtime.Composable
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.AccountDataInquiry2
import app.model.AccountType
import app.model.LoginAccountData
import app.model.ServiceMenuType

internal class AccountBalanceScreenContent(val screenState: AccountLinkConcern, val sheetState: Resource<AccountDataInquiry2>, val navigator: LoginAccountData, val items: List<ServiceMenuType>, val actions: AccountType, val onLinkAccount: () -> Unit, val onUnlink: () -> Unit, val onRefresh: () -> Unit, val onOpenWeb: () -> Unit, val onBack: () -> Unit, val onText: (String) -> Unit, val onServiceError: (ServiceError) -> Unit, val onClose: () -> Unit, val onRetry: () -> Unit, val onHelp: () -> Unit, val onRegister: () -> Unit, val onSettings: () -> Unit, val onMessage: (String) -> Unit) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position in declaration order. Many callbacks share the () ->
        // Unit type, so reordering either list still compiles but misroutes them.
        ServiceContent(screenState, sheetState, navigator, items, actions, onLinkAccount, onUnlink, onRefresh, onOpenWeb, onBack, onText, onServiceError, onClose, onRetry, onHelp, onRegister, onSettings, onMessage)
    }

}
