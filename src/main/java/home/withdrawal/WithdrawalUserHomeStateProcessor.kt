/*
 * Turns withdrawal events into flows of new state. On the initial load it chains a login lookup
 * and then a payment-history fetch through EmitState. In the onEachEmit callback it sends an
 * error-dialog effect when the payment history is a failure. Opening the notification list emits
 * one state with its flag set. Both lookups return Either, and both the Left and Right branches
 * carry the updated state.
 */
package home.withdrawal

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import repository.SearchIndex
import app.navigation.EmitState
import arrow.core.Either
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class WithdrawalUserHomeStateProcessor(private val api: SearchIndex) :
    WithdrawalStore {

    /**
     * send suspends until the channel accepts the effect, so the load flow can stall if nothing
     * receives from or buffers effectChannel.
     */
    override suspend fun process(
        state: WithdrawalState,
        effectChannel: Channel<WithdrawalEffect>,
        event: WithdrawalEvent,
    ): Flow<WithdrawalState> {
        // The when is used as an expression over a sealed type, so a new WithdrawalEvent does not
        // compile until it gets a branch here.
        return when (event) {
            is WithdrawalEvent.InitialLoad -> flowWithCallbacks(
                uploadData = {
                    EmitState.of(this, state, true)
                        .then(::getLoginAuth)
                        .then(::getPaymentHistory)
                },
                onEachEmit = { finalState ->
                    listOf(finalState.paymentHistory)
                        .firstOrNull { it is Resource.Failure }
                        ?.let { it as Resource.Failure }
                        ?.let {
                            // The effect records the triggering event, which on this path is
                            // always InitialLoad, alongside the failure's error.
                            effectChannel.send(
                                WithdrawalEffect.ShowErrorDialog(
                                    appError = it.error,
                                    sourceEvent = event,
                                )
                            )
                        }
                },
            )

            is WithdrawalEvent.NotificationListOpened -> {
                // loginAuth and paymentHistory pass through unchanged, and the flow emits once;
                // repeating the event emits the same flag again.
                flowOf(state.copy(alreadyOpenedNotificationList = true))
            }
        }
    }

    /**
     * A null login result still returns state, with loginAuth cleared, on the Left branch.
     */
    private suspend fun getLoginAuth(state: WithdrawalState): Either<WithdrawalState, WithdrawalState> =
        api.getSuggestionsList()
            ?.let { loginAuth ->
                Either.Right(state.copy(loginAuth = loginAuth))
            }
            ?: Either.Left(state.copy(loginAuth = null))

    /** TODO Errorのハンドリング */
    private suspend fun getPaymentHistory(state: WithdrawalState): Either<WithdrawalState, WithdrawalState> =
        api.getPaymentHistory(2).let { resource ->
            if (resource is Resource.Success) {
                // Only Resource.Success takes the Right branch; any other resource, including Empty,
                // takes Left but is still stored in state.
                Either.Right(state.copy(paymentHistory = resource))
            } else {
                // A stored Failure makes isReadyForWithdrawal return false, and it is what the
                // load branch turns into an error dialog.
                Either.Left(state.copy(paymentHistory = resource))
            }
        }
}
