/*
 * Maps each travel service event to a flow of states. The single event loads login auth through
 * TravelServiceInitializer, which reads from the repository held here.
 */
package travelservice2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.OrderSession
import app.auth.state.flowWithCallbacks

class TravelServiceProcessorImpl(val repository: OrderSession) : TravelServiceProcessor  {
    override suspend fun process(
        state: TravelServiceState,
        effectChannel: Channel<Any>,
        event: TravelServiceEvent
    ): Flow<TravelServiceState> {
        // The when covers the sealed class exhaustively, so adding an event requires a new branch
        // here.
        return when (event) {
            is TravelServiceEvent.TravelServiceEventSingleton -> {
                // Only uploadData is supplied, so this event sends no effect and only emits states.
                flowWithCallbacks(
                    uploadData = { TravelServiceInitializer(state, this@TravelServiceProcessorImpl)(this) }
                )
            }
        }
    }
}
