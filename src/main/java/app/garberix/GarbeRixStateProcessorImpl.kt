/*
 * Handles the load action by emitting a cleared state, then one carrying the fetched user info,
 * and inspecting a result state for dialogs. A failure sends a dialog with its error, while a
 * success whose name resolves to "-" sends one with the default lock status. The idling count
 * rises at the start and falls on completion.
 */
package app.garberix

import repository.CatalogApi
import app.auth.state.Resource
import app.auth.state.ServiceLockStatus
import app.auth.state.flatten
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsync
import androidx.test.espresso.idling.CountingIdlingResource
import kotlinx.coroutines.channels.Channel

class GarbeRixStateProcessorImpl(
    private val repository: CatalogApi,
    private val idlingResource: CountingIdlingResource
) : GarbeRixStateProcessor {

    override suspend fun process(
        state: GarbeRixState,
        actionFlow: Channel<GarbeRixEffect>,
        event: GarbeRixAction,
    ) = when (event) {
        is GarbeRixAction.LoadScreen -> {
            flowWithCallbacks(
                {
                    /** Reset state and trigger idling resource */
                    emit(state.copy(userInfo = Resource.Empty))
                    // Balanced by the decrement in onCompletion, so tests waiting for idle see the
                    // count return to its prior value.
                    idlingResource.increment()
                },
                {
                    emit(state.copy(userInfo = repository.getUserInfo().flatten()))
                },
                { result ->
                    result.userInfo.foldResourceAsync(
                        onSuccess = { if (result.getUserName() == "-") actionFlow.send(GarbeRixEffect.ShowDialog(ServiceLockStatus.ServiceLockDefault, event)) },
                        onFailure = { error -> actionFlow.send(GarbeRixEffect.ShowDialog(error, event)) }
                    )
                },
                onCompletion = {
                    idlingResource.decrement()
                }
            )
        }
    }
}
