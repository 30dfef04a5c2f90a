package app.googlepay.startsetting

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.auth.state.resource
import repository.ContactBook
import app.util.url.isNotNullOrEmpty
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Handles start-setting events, turning contact lookups into state updates and follow-up actions.
 */
class GooglePayStartSettingScreenProcessor(
    private val repository: ContactBook,
) : Processor {
    /**
     * Each event yields a flow of new states derived from the given snapshot; follow-up work is
     * queued as actions on actionFlow rather than done inline.
     */
    override suspend fun process(
        state: State,
        actionFlow: Channel<Action>,
        action: Event
    ): Flow<State> =
        when (action) {
            is Event.OnStart ->
                flowWithCallbacks(
                    onStart = {
                        emit(state.copy(isLoading = true))
                    },
                    onEach = {
                        emit(state.copy(isLoading = false))
                        actionFlow.send(Action.GetTokenId)
                    }
                )
            is Event.OnReceiveWalletId -> {
                // Clears the token id to Resource.Empty before the lookup, so a stale id from an
                // earlier wallet is not shown while findContact runs.
                flowWithCallbacks(
                    onStart = {
                        emit(state.copy(tokenId = Resource.Empty))
                    },
                    onEach = {
                        repository.getTokenId(action.activeWalletId).foldResourceAsyncDefault(
                            onSuccess = { tokenId ->
                                emit(
                                    state.copy(
                                        tokenId = resource { tokenId },
                                        // Stays loading while the token status is still to be fetched
                                        isLoading = tokenId.tokenId.isNotNullOrEmpty()
                                    )
                                )
                                tokenId.tokenId
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { actionFlow.send(Action.GetTokenStatus(it)) }
                            },
                            onFailure = {
                                emit(state.copy(tokenId = Resource.Failure(it), isLoading = false))
                                actionFlow.send(
                                    Action.ShowErrorDialog(
                                        serviceError = it,
                                        retryEvent = action,
                                        isFullScreenDialog = true
                                    )
                                )
                            }
                        )
                    }
                )
            }
            is Event.OnReceiveWalletStatus ->
                flow {
                    // Takes the token id and wallet status straight from the event and always ends
                    // loading, whatever state came before.
                    emit(
                        state.copy(
                            tokenId = action.tokenId,
                            walletStatus = action.walletStatus,
                            isLoading = false
                        )
                    )
                }
            is Event.OnReceiveTokenStatus ->
                flowWithCallbacks(
                    onEach = {
                        val isTokenDeleted = action.tokenNo.isNotNullOrEmpty() && action.tokenStatus == "900"
                        emit(
                            state.copy(
                                isTokenStatusFetched = true,
                                isTokenDeleted = isTokenDeleted
                            )
                        )
                    }
                )
            is Event.OnReceivePushTokenize -> {
                // Emits no state; its only effect is the follow-up action sent into actionFlow.
                flow {
                    // Asks for the token id again only when the push result carries a non-empty
                    // token id and a wallet type is present; otherwise this flow ends without
                    // emitting any state.
                    if (action.tokenUpdateResult?.tokenId.isNotNullOrEmpty() && action.walletType.isNotNullOrEmpty()) {
                        actionFlow.send(Action.GetTokenId)
                    }
                }
            }
            is Event.OnReceiveError ->
                flowWithCallbacks(
                    onStart = {
                        emit(state.copy(tokenId = Resource.Failure(action.error), isLoading = false))
                    },
                    onEach = {
                        actionFlow.send(
                            Action.ShowErrorDialog(
                                serviceError = action.error,
                                retryEvent = action,
                                isFullScreenDialog = true
                            )
                        )
                    }
                )
            is Event.OpenGooglePayAppButtonTapped ->
                flowWithCallbacks(
                    onEach = {
                        actionFlow.send(
                            Action.OpenUrl(
                                url = action.url,
                                isExternalUrl = true
                            )
                        )
                    }
                )
            is Event.OpenAppButtonTapped ->
                flowWithCallbacks(
                    onEach = {
                        actionFlow.send(
                            Action.OpenUrl(
                                url = openGooglePayApp(action.tsp),
                                isExternalUrl = true
                            )
                        )
                    }
                )
            is Event.OnRetry ->
                flowWithCallbacks(
                    onEach = {
                        when (val result = repository.getTokenId(action.activeWalletId.orEmpty())) {
                            is Resource.Success -> {
                                // Unlike OnReceiveWalletId, a non-null but empty token id is still
                                // sent on here, and a null id sends nothing and leaves the state
                                // unchanged.
                                result.value.tokenId?.let { actionFlow.send(Action.GetTokenStatus(it)) }
                            }
                            is Resource.Failure -> actionFlow.send(
                                Action.ShowErrorDialog(
                                    serviceError = result.error,
                                    retryEvent = action,
                                    isFullScreenDialog = true
                                )
                            )
                            else -> Unit
                        }
                    }
                )
            is Event.Dummy ->
                flow {
                    // Forwards the wrapped action unchanged and emits no state.
                    actionFlow.send(action.action)
                }
            is Event.MainCardSetResult ->
                flow {
                    // On success loading is left as it is, because GetTokenId starts the fetch
                    // again; only a failed result clears the loading flag here.
                    if (action.isSuccess) {
                        actionFlow.send(Action.GetTokenId)
                    } else {
                        emit(state.copy(isLoading = false))
                    }
                }
        }
}
