/*
 * Turns one account-balance state into effects sent on a channel. First it sends an error dialog
 * when the service type is null or Ineligible and the inquiry failed. Then it sends a tracking
 * effect picked from the link status. Both checks run in that order, so one state can produce two
 * effects, and each send may suspend until the channel accepts it.
 */
package accountbalance.service

import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RegistrationStatus
import kotlinx.coroutines.channels.SendChannel
import app.model.SafetyCategory
import app.auth.state.Resource

internal class GetAccountBalanceDataCoroutine(
    private val initialState: AccountBalanceServiceState,
    private val stateFlow: SendChannel<AccountBalanceServiceEffect>,
    private val request: AccountBalanceServiceEvent
) : suspend (AccountBalanceServiceState) -> Unit {

    override suspend fun invoke(state: AccountBalanceServiceState) {
        val accountBalanceServiceType = state.accountBalanceServiceType
        // An Ineligible type is treated like a missing one here, so a failed inquiry is still
        // reported even though some type was loaded.
        if (accountBalanceServiceType == null || accountBalanceServiceType is AccountLinkConcern.Ineligible) {
            val accountDataInquiry = state.accountDataInquiry
            if (accountDataInquiry is Resource.Failure) {
                stateFlow.send(
                    AccountBalanceServiceEffect.ShowErrorDialog(
                        appError = accountDataInquiry.error,
                        sourceEvent = request
                    )
                )
            }
        }

        // The gate reads the state captured at construction, not the incoming one. If that state
        // was loading, no tracking is sent for any state this instance receives.
        if (!initialState.isAccountDataLoading) {
            state.accountBalanceServiceType?.let { type ->
                val safetyItem = when (type.linkStatus) {
                    // Any status other than REGISTERED, including new ones, is tracked as
                    // inactive.
                    RegistrationStatus.REGISTERED -> SafetyCategory.Page115227289
                    else -> SafetyCategory.Page115227290
                }

                stateFlow.send(
                    AccountBalanceServiceEffect.SendTrackStateAndOperationInfo(
                        analyticsState = safetyItem
                    )
                )
            }
        }
    }
}
