/*
 * State of the account balance service screen, from cached login data through the inquiry and
 * link-update results to the concern type.
 */
package accountbalance.service

import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.model.AccountLinkRelease2
import app.model.LoginAuth
import ui.core.MviState

internal data class AccountBalanceServiceState(
    val loginUserDataCache: LoginAuth? = null,
    val accountDataInquiry: Resource<AccountDataInquiry2> = Resource.Empty,
    val updateAccountLinkState: Resource<AccountLinkRelease2?>? = null,
    val accountBalanceServiceType: AccountLinkConcern? = null,
) : MviState {

    /**
     * True if either result is Empty; a null link-update state does not count as Empty.
     */
    val isCompleted: Boolean
        get() = accountDataInquiry is Resource.Empty || updateAccountLinkState is Resource.Empty

    /**
     * True only for a Failure inquiry while no concern type is set.
     */
    val isAccountDataLoading: Boolean
        get() = accountDataInquiry is Resource.Failure && accountBalanceServiceType == null
}
