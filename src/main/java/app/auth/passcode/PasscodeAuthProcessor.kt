/*
 * Turns each passcode intent into a flow of new states, sending navigation actions over the shared
 * channel. Partial input only updates state, while a full-length passcode starts authentication.
 */
package app.auth.passcode

import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import repository.InventoryService
import androidx.test.espresso.idling.CountingIdlingResource

class PasscodeAuthProcessor(
    internal val repository: InventoryService,
    dorleRixPasscodeAuthIdlingResource: CountingIdlingResource
) :
    PasscodeAuthEffectProcessor {
    /**
     * Exposed internally so that test tooling can track pending authentication work.
     */
    internal val idlingResource = dorleRixPasscodeAuthIdlingResource


    override suspend fun process(
        state: PasscodeAuthState,
        actionFlow: Channel<AuthAction>,
        event: PasscodeIntent
    ): Flow<PasscodeAuthState> = when (event) {
        is PasscodeIntent.LoadScreen -> flowWithCallbacks(
            { handleInitializeContinuation(event, actionFlow) }, { handleInitializeStateUpdate(
                this,
                state,
                event
            ) }
        )

        is PasscodeIntent.InputPasscode -> {
            // The passcode is replaced, not appended: state holding 12345 plus an input of 123456
            // becomes 123456.
            val newState = state.copy(passcode = event.passcode)
            // authentication starts only once all six digits are entered
            if (newState.passcode.length == 6) {
                // Each helper gets the full-length state, and three of them also get this
                // processor, which gives them its internal repository and idling resource.
                flowWithCallbacks(
                    { postAuthenticationFlow(this, actionFlow, newState, this@PasscodeAuthProcessor) },
                    { postAuthenticationSaveFlow(this, newState, this@PasscodeAuthProcessor) },
                    { postAuthenticationCollect(actionFlow, newState, event, it) },
                    onCompletion = { postAuthenticationErrorHandler(this, it, this@PasscodeAuthProcessor) }
                )

            } else flowOf(newState.copy())
        }

        is PasscodeIntent.Reset -> flowOf(state.copy(passcode = ""))
        is PasscodeIntent.Retry -> flow {
            // Retry emits no state; it only requests the locked screen for the current
            // destination.
            actionFlow.send(
                AuthAction.ShowAuthLockedScreen(
                    state.destination
                )
            )
        }
    }
}
