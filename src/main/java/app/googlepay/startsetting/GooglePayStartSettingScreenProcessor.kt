/*
 * Turns each screen Event into a flow of new State values for the start-setting screen. The caller
 * passes the current state, an action channel and the event. Each branch emits copies of that
 * state and can push follow-up work, such as a token-status fetch or an error dialog, into the
 * channel. Only the wallet-id and wallet-status events are handled inline; every other branch
 * hands its work to a separate continuation, emitter or handler object.
 */
package app.googlepay.startsetting

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import repository.ContactBook
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The repository is called directly only for the token id lookup; the retry branch passes the
 * whole processor on instead.
 */
class GooglePayStartSettingScreenProcessor(
    internal val repository: ContactBook,
) : Processor {
    /**
     * The flow { } branches do nothing until the caller collects them. Example for the wallet-id
     * event: a token id of "abc" leaves isLoading true and sends GetTokenStatus("abc"), while a
     * null or empty id sets isLoading false and sends nothing. A failed lookup stores the failure,
     * ends loading and sends ShowErrorDialog with the triggering event and true.
     */
    override suspend fun process(
        state: State,
        actionFlow: Channel<Action>,
        action: Event
    ): Flow<State> =
        when (action) {
            is Event.OnStart ->
                flowWithCallbacks(
                    onStart = { LoadScreenContinuation(state)(this) },
                    uploadData = { LoadScreenStateEmitter(actionFlow, state)() }
                )
            is Event.OnReceiveWalletId -> {
                // Clears the token id to Resource.Empty before the lookup, so a stale id from an
                // earlier wallet is not shown while the lookup runs.
                flowWithCallbacks(
                    onStart = {
                        emit(state.copy(tokenId = Resource.Empty))
                    },
                    uploadData = {
                        repository.getTokenId(action.activeWalletId).foldResourceAsyncDefault(
                            onSuccess = { tokenId ->
                                val id = tokenId.tokenID
                                emit(
                                    state.copy(
                                        tokenId = Resource.Success(tokenId),
                                        // Stays loading while the token status is still to be fetched
                                        isLoading = !id.isNullOrEmpty()
                                    )
                                )
                                id?.takeIf { it.isNotEmpty() }?.let { actionFlow.send(Action.GetTokenStatus(it)) }
                            },
                            onFailure = {
                                emit(state.copy(tokenId = Resource.Failure(it), isLoading = false))
                                actionFlow.send(Action.ShowErrorDialog(it, action, true))
                            }
                        )
                    }
                )
            }
            is Event.OnReceiveWalletStatus ->
                flow {
                    // Copies both values from the event unchanged and ends loading, without
                    // calling the repository or sending any action.
                    emit(
                        state.copy(
                            tokenId = action.tokenId,
                            walletStatus = action.walletStatus,
                            isLoading = false
                        )
                    )
                }
            is Event.OnReceiveTokenStatus -> flow { ReceiveTokenStatusContinuation(action, state)(this) }
            is Event.OnReceivePushTokenize -> flow { ReceivePushTokenizeContinuation(actionFlow, action)() }
            is Event.OnReceiveError ->
                flowWithCallbacks(
                    onStart = { ReceiveErrorContinuation(action, state)(this) },
                    uploadData = { ReceiveErrorEmitter(actionFlow, action)() }
                )
            is Event.OpenGooglePayAppButtonTapped -> flow { OpenGooglePayAppContinuation(action)(actionFlow) }
            is Event.OpenAppButtonTapped -> flow { OpenAppButtonContinuation(action)(actionFlow) }
            is Event.OnCancel -> flow { ActiveWalletIdFailedHandler(state, actionFlow, action) }
            is Event.OnRetry -> flow { InfoProvisionAgreeContinuation(this@GooglePayStartSettingScreenProcessor)(actionFlow, action) }
            is Event.MainCardSetResult -> flow { MainCardSetResultContinuation(action)(actionFlow) }
        }
}
