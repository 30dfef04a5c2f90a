/*
 * Turns each home-screen event into a flow of LoanHomeState and sends one-off effects over the
 * channel. Initialize and RetryLoad load the login auth, then the loan detail, emit the resulting
 * state even on failure, and show an error dialog if the payment history failed. A payment list
 * click builds and fetches state through helper classes, then navigates or shows an error.
 */
package app.loan.home

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import androidx.test.espresso.idling.CountingIdlingResource
import app.loan.home.LoanUserHomeService
import app.result.ResultFoldValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

/**
 * The counting idling resource is incremented in the initial load's start hook and decremented in
 * both completion hooks.
 */
class LoanUserHomeStateProcessor(
    val service: LoanUserHomeService,
    val homeScreenIdlingResource: CountingIdlingResource,
) : LoanHomeStore {

    override suspend fun process(
        state: LoanHomeState,
        effectChannel: Channel<LoanHomeEffect>,
        event: LoanHomeEvent,
    ) = when (event) {
        is LoanHomeEvent.Initialize, is LoanHomeEvent.RetryLoad -> flowWithCallbacks(
            initialDisplayLoadStart(),
            { emit(initialDisplayLoadSuspend(state)().value) },
            initialDisplayErrorCheck(effectChannel, event),
            onCompletion = initialDisplayErrorHandler(),
        )

        is LoanHomeEvent.NotificationIconClick -> {
            // NotificationIconClick only marks the notification list as opened and emits that single
            // state; it fetches nothing.
            val updated = state.copy(alreadyOpenedNotificationList = true)
            flowOf(updated)
        }

        is LoanHomeEvent.PaymentListItemClick -> flowWithCallbacks(
            { PaymentListItemClickState(this@LoanUserHomeStateProcessor, state)(this) },
            { PaymentListItemClickFetch(state, this@LoanUserHomeStateProcessor)(this) },
            paymentListItemClickComplete(event, effectChannel),
            onCompletion = paymentListItemClickFailureFallback(),
        )
    }

    /**
     * Succeeds only when the service returns a non-null login auth; either way the returned state
     * carries that value, so a null replaces any earlier loginAuth.
     */
    private suspend fun loadHomeState(state: LoanHomeState): ResultFoldValue<LoanHomeState> {
        val loginAuth = service.loadLoginAuth()
        val mapped = state.copy(loginAuth = loginAuth)
        return if (loginAuth != null) ResultFoldValue.Success(mapped) else ResultFoldValue.Failure(mapped)
    }

    private fun initialDisplayLoadStart(): suspend FlowCollector<LoanHomeState>.() -> Unit = {
        homeScreenIdlingResource.increment()
    }

    /**
     * Chains the two loads: a failed login short-circuits and returns its state as is, otherwise
     * the detail fetch decides success. The Initialize branch emits .value of either outcome, so
     * failed states still reach the screen.
     */
    private fun initialDisplayLoadSuspend(
        state: LoanHomeState,
    ): suspend () -> ResultFoldValue<LoanHomeState> = {
        when (val loaded = loadHomeState(state)) {
            is ResultFoldValue.Success -> fetchLoanDetail(loaded.value)
            is ResultFoldValue.Failure -> loaded
        }
    }

    /**
     * Receives a produced state and looks only at paymentHistory; a failure there sends one error
     * dialog effect carrying the event, Initialize or RetryLoad, that started the load.
     */
    private fun initialDisplayErrorCheck(
        effectChannel: Channel<LoanHomeEffect>,
        event: LoanHomeEvent
    ): suspend (LoanHomeState) -> Unit = { result ->
        result.paymentHistory.foldResourceAsyncDefault(
            onFailure = { err ->
                effectChannel.send(LoanHomeEffect.ShowErrorDialog(err, event))
            },
            onSuccess = {}
        )
    }

    /**
     * Ignores the Throwable argument, so the counter is decremented on every completion regardless
     * of outcome.
     */
    private fun initialDisplayErrorHandler(): suspend FlowCollector<LoanHomeState>.(Throwable?) -> Unit = {
        homeScreenIdlingResource.decrement()
    }

    /**
     * This reads paymentHistorySession, which PaymentListItemClickFetch writes with the statement
     * session; on success it navigates with the month index as a string.
     */
    private fun paymentListItemClickComplete(
        event: LoanHomeEvent.PaymentListItemClick,
        effectChannel: Channel<LoanHomeEffect>
    ): suspend (LoanHomeState) -> Unit = { result ->
        result.paymentHistorySession.foldResourceAsyncDefault(
            onFailure = { err ->
                effectChannel.send(LoanHomeEffect.ShowErrorDialog(err, event))
            },
            onSuccess = {
                effectChannel.send(
                    LoanHomeEffect.NavigateToUsageStatementDetails(
                        event.monthIndex.toString()
                    )
                )
            }
        )
    }

    private fun paymentListItemClickFailureFallback(): suspend FlowCollector<LoanHomeState>.(Throwable?) -> Unit = {
        homeScreenIdlingResource.decrement()
    }

    private suspend fun fetchLoanDetail(
        state: LoanHomeState,
    ): ResultFoldValue<LoanHomeState> {
        val result = service.fetchLoanDetail(2)
        val updated = state.copy(paymentHistory = result)
        // Any Resource other than Success2 counts as failure, yet the result is still stored in
        // paymentHistory, which is what initialDisplayErrorCheck later inspects.
        return if (result is Resource.Success2) ResultFoldValue.Success(updated)
        else ResultFoldValue.Failure(updated)
    }
}
