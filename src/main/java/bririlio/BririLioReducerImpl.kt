/*
 * Turns each BririLioEvent into a flow of new states, reading the login auth from the injected
 * OrderSession.
 */
package bririlio

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import repository.OrderSession

class BririLioReducerImpl(
    val loginAuthSource: OrderSession,
) : BririLioReducer {

    override suspend fun process(
        currentState: BririLioState,
        effects: Channel<Any>,
        event: BririLioEvent
    ): Flow<BririLioState> {
        // Start emits exactly one state: the current one with loginAuth replaced by
        // getCurrentQuote().
        return when (event) {
            is BririLioEvent.Start -> flowOf(
                currentState.copy(
                    loginAuth = loginAuthSource.getCurrentQuote()
                )
            )
        }
    }
}
