package app.calrara

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import repository.InventoryService
import androidx.test.espresso.idling.CountingIdlingResource as IdlingResource
import kotlinx.coroutines.channels.Channel

internal class CalraRaProcessorImpl(
    private val repository: InventoryService,
    private val idlingResource: IdlingResource
) : CalraRaProcessor {

    override suspend fun process(
        state: CalraRaState,
        effectChannel: Channel<CalraRaEffect>,
        event: CalraRaEvent
    ) = when (event) {
        CalraRaEvent.StartScreen -> {
            // The screen is marked busy before the reset to Empty is emitted, and idle only in
            // afterHandle.
            flowWithCallbacks(
                beforeHandle = {
                    idlingResource.setBusy()
                    emit(
                        CalraRaState(
                            calraRaStatus = Resource.Empty
                        )
                    )
                },
                action = {
                    val calraRaStatus = repository.fetchBatch()
                    emit(
                        CalraRaState(
                            calraRaStatus = calraRaStatus
                        )
                    )
                },
                failure = { updatedState ->
                    val resource = updatedState.calraRaStatus
                    if (resource is Resource.Failure) {
                        // Only a Failure resource raises a dialog; a failure state carrying any
                        // other resource sends no effect.
                        effectChannel.send(
                            CalraRaEffect.ShowDialog(
                                appError = resource.error,
                                sourceEvent = event
                            )
                        )
                    }
                },
                afterHandle = { _, _ ->
                    idlingResource.setIdle()
                }
            )
        }
    }
}
