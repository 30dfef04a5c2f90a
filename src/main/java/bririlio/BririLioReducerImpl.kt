package bririlio

import ui.core.ActionFlow as f_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import repository.OrderSession

/**
 * Fills the state from the order session when the screen starts.
 */
class BririLioReducerImpl(
    val loginAuthSource: OrderSession,
) : BririLioReducer {

    override suspend fun process(
        currentState: BririLioState,
        effects: f_2<Any>,
        event: BririLioEvent
    ): Flow<BririLioState> {
        // Exhaustive over the sealed events, so a new event must be handled here.
        return when (event) {
            is BririLioEvent.Start -> flowOf(
                currentState.copy(
                    loginAuth = loginAuthSource.getCurrentQuote()
                )
            )
        }
    }
}
