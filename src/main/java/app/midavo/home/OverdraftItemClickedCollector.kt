/*
 * Handles an overdraft item click. When the web-view session in the given state succeeded, it
 * requests the overdraft details view; otherwise it requests an error dialog. Both requests go
 * through the actions channel.
 */
package app.midavo.home

import app.auth.state.foldResourceAsync
import app.auth.state.data
import kotlinx.coroutines.channels.Channel

class OverdraftItemClickedCollector(
    val initialState: MidaVoHomeState,
    val actions: Channel<MidaVoHomeEffect>,
    val dispatcher: MidaVoHomeEvent) {

    suspend fun invoke(state: MidaVoHomeState) =
        state.webViewMainSession.foldResourceAsync(
            onSuccess = {
                val index = initialState.overdraftHistory.data
                    ?.detailMenuList?.firstOrNull()?.targetIndex
                index?.let {
                    // The index comes from initialState, not the passed state, and is shifted down
                    // by one (targetIndex 3 sends 2); a null anywhere in the chain sends nothing.
                    actions.send(MidaVoHomeEffect.ShouldShowOverdraftDetailsView(index - 1))}
            },
            onFailure = { failure ->
                actions.send(
                    MidaVoHomeEffect.ShowErrorDialog(
                        serviceError = failure,
                        triggerEvent = dispatcher
                    )
                )
            }
        )
}
