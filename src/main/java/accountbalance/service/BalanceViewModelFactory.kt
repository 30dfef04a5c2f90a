/*
 * Gives composables the account link processor by asking Hilt for the real balance service view
 * model from the current view model store owner.
 */
package accountbalance.service

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RealAccountBalanceServiceViewModel

internal object BalanceViewModelFactory : @Composable () -> AccountLinkProcessor {
    @Composable
    override fun invoke(): AccountLinkProcessor =
        hiltViewModel<RealAccountBalanceServiceViewModel>()
}
