/*
 * Loads account data for the balance service screen as a chain of steps over a flow collector. It
 * starts from the given state with the inquiry reset to Empty, then caches the current login data
 * from the processor's store, then asks the processor for the account inquiry. Every step takes
 * the current state and returns an Either of states, so each step sees the previous step's result.
 */
package accountbalance.service

import app.auth.state.Resource
import app.navigation.EmitState
import arrow.core.Either
import arrow.core.right
import kotlinx.coroutines.flow.FlowCollector

internal class AccountDataCoroutine(
    private val state: AccountBalanceServiceState,
    private val viewModel: AccountBalanceServiceProcessor,
) {
    suspend operator fun FlowCollector<AccountBalanceServiceState>.invoke() =
        EmitState
            .of(
                collector = this,
                value = state.copy(accountDataInquiry = Resource.Empty),
                emit = true,
            )
            .then(LoginUserDataCacheFunction(viewModel))
            .then(AccountDataInquiryFunction(viewModel))

    /**
     * Always returns Right, copying in the store's current quote so the inquiry step can use it.
     */
    private class LoginUserDataCacheFunction(
        private val viewModel: AccountBalanceServiceProcessor,
    ) : suspend (AccountBalanceServiceState) -> Either<AccountBalanceServiceState, AccountBalanceServiceState> {
        override suspend fun invoke(state: AccountBalanceServiceState):
            Either<AccountBalanceServiceState, AccountBalanceServiceState> =
            state.copy(loginUserDataCache = viewModel.store.getCurrentQuote()).right()
    }

    /**
     * Hands the state to the processor and returns its Either result unchanged.
     */
    private class AccountDataInquiryFunction(
        private val viewModel: AccountBalanceServiceProcessor,
    ) : suspend (AccountBalanceServiceState) -> Either<AccountBalanceServiceState, AccountBalanceServiceState> {
        override suspend fun invoke(state: AccountBalanceServiceState):
            Either<AccountBalanceServiceState, AccountBalanceServiceState> =
            viewModel.getAccountDataInquiry(state)
    }
}
