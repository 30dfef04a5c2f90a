/*
 * Sends effects for each state collected during a reload: an error dialog when the service type is
 * null or Ineligible and the inquiry failed, and a tracking effect picked from the link status. It
 * matches GetAccountBalanceDataCoroutine except that tracking is skipped once the new state is
 * completed.
 */
package accountbalance.service

import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RegistrationStatus
import kotlinx.coroutines.channels.SendChannel
import app.model.SafetyCategory
import app.auth.state.Resource

internal class ReloadAccountBalanceCollectCoroutine(
    private val initialState: AccountBalanceServiceState,
    private val stateFlow: SendChannel<AccountBalanceServiceEffect>,
    private val request: AccountBalanceServiceEvent
) : suspend (AccountBalanceServiceState) -> Unit {
    override suspend fun invoke(newState: AccountBalanceServiceState) {
        val accountBalanceServiceType = newState.accountBalanceServiceType
        if (accountBalanceServiceType == null || accountBalanceServiceType is AccountLinkConcern.Ineligible) {
            val accountDataInquiry = newState.accountDataInquiry
            if (accountDataInquiry is Resource.Failure) {
                stateFlow.send(
                    AccountBalanceServiceEffect.ShowErrorDialog(
                        appError = accountDataInquiry.error,
                        sourceEvent = request
                    )
                )
            }
        }

        // Tracking needs both conditions. For example, an initial isAccountDataLoading of false
        // with a new isCompleted of true sends no tracking effect.
        if (!initialState.isAccountDataLoading && !newState.isCompleted) {
            newState.accountBalanceServiceType?.let { type ->
                val safetyItem = when (type.linkStatus) {
                    // Only REGISTERED maps to the first category; every other status maps to the
                    // second.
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
