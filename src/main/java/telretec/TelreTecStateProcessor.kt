/*
 * Processes TelreTec events into flows of state. InitializeEvent builds a flow that passes the
 * incoming state and true to EmitState.of, then chains getLoginAuth, which reads the login auth
 * from OrderSession.
 */
package telretec

import kotlinx.coroutines.flow.flow
import repository.OrderSession
import arrow.core.Either
import kotlinx.coroutines.channels.Channel
import app.navigation.EmitState

class TelreTecStateProcessor(
    val authRepository: OrderSession
) : TelreTecProcessor {
    /**
     * The when over the sealed event is an expression, so a new TelreTecEvent subclass needs a
     * branch here.
     */
    override suspend fun process(
        state: TelreTecContract.State,
        effectChannel: Channel<Any>,
        event: TelreTecEvent
    ) = when (event) {
        is TelreTecEvent.InitializeEvent -> initialize(state)
    }

    private fun initialize(state: TelreTecContract.State) = flow(block = {
        EmitState.of(this, state, true) then ::getLoginAuth
    })

    // Right with the current login auth, Left when none is available
    private fun getLoginAuth(
        state: TelreTecContract.State
    ): Either<TelreTecContract.State, TelreTecContract.State> =
        when (val loginAuth = authRepository.getCurrentQuote()) {
            // Copying with null clears any earlier loginAuth instead of keeping it.
            null -> Either.Left(state.copy(loginAuth = null))
            else -> Either.Right(state.copy(loginAuth = loginAuth))
        }
}
