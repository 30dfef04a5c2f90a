/*
 * Turns pass-code events into new login states by reading the current quote from the order
 * session.
 */
package ui.passcode

import repository.OrderSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PassCodeStateProcessor(
    private val repository: OrderSession
) : PassCodeProcessor {

    /**
     * The incoming state and action channel are not used; each result is built from scratch.
     */
    override suspend fun process(
        state: PassCodeLoginState,
        actionFlow: Channel<Any>,
        event: PassCodeState
    ): Flow<PassCodeLoginState> = when (event) {

        is PassCodeState.Idle -> flow {
            // The quote is fetched again on every Idle event, so collecting the flow once more
            // reloads it.
            val currentLoginData = repository.getCurrentQuote()
            val newState = PassCodeLoginState(loginAuth = currentLoginData)
            emit(newState)
        }
    }
}
