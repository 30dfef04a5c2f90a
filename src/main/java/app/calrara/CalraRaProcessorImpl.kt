/*
 * Turns each screen event into a flow of states. On StartScreen it first emits an Empty state,
 * then a state wrapping whatever the inventory service's fetchBatch returns. Each state passed to
 * onEachEmit is checked, and a Failure status sends a ShowDialog effect through the caller's
 * channel. The counting idling resource goes up in onStart and down in onCompletion, so tests can
 * wait for the load.
 */
package app.calrara

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import repository.InventoryService
import androidx.test.espresso.idling.CountingIdlingResource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

internal class CalraRaProcessorImpl(
    private val repository: InventoryService,
    private val idlingResource: CountingIdlingResource
) : CalraRaProcessor {

    override suspend fun process(
        state: CalraRaState,
        effectChannel: Channel<CalraRaEffect>,
        event: CalraRaEvent
    ): Flow<CalraRaState> = when (event) {
        // This when is an expression over a sealed class, so a new event type needs a branch here
        // or the code stops compiling.
        CalraRaEvent.StartScreen -> {
            // The screen is marked busy before the reset to Empty is emitted, and idle only on
            // completion.
            flowWithCallbacks(
                onStart = {
                    idlingResource.increment()
                    emit(
                        CalraRaState(
                            calraRaStatus = Resource.Empty
                        )
                    )
                },
                uploadData = {
                    val calraRaStatus = repository.fetchBatch()
                    emit(
                        CalraRaState(
                            calraRaStatus = calraRaStatus
                        )
                    )
                },
                onEachEmit = { updatedState ->
                    val resource = updatedState.calraRaStatus
                    if (resource is Resource.Failure<*>) {
                        // send suspends while the channel has no room; the triggering event rides
                        // along, so equal errors from different events give unequal effects.
                        effectChannel.send(
                            CalraRaEffect.ShowDialog(
                                appError = resource.error,
                                sourceEvent = event
                            )
                        )
                    }
                },
                onCompletion = {
                    idlingResource.decrement()
                }
            )
        }
    }
}
