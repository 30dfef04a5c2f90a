package biometric

import ui.core.EffectProcessor
import ct.h_2
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.CatalogApi
import app.auth.state.flowWithCallbacks

/**
 * The failure counter defaults to a fresh zero; passing one in lets the count outlive this
 * processor instance.
 */
class BiometricAuthProcessor(
    private val biometricService: CatalogApi,
    private val reducer: StateReducer,
    private val authFailureCount: AtomicInteger = AtomicInteger(0),
) : EffectProcessor<AuthState, AuthEffect, AuthEvent> {

    override suspend fun process(
        state: AuthState,
        effectChannel: Channel<AuthEffect>,
        event: AuthEvent
    ): Flow<AuthState> {
        // The when is exhaustive over AuthEvent, so adding an event subtype requires a branch
        // here.
        return when (event) {
            is AuthEvent.Start -> {
                flowWithCallbacks(
                    collect = { AuthenticateCollector(state) },
                    emit = { AuthenticateEmitter(effectChannel = effectChannel) }
                )
            }
            is AuthEvent.Retry -> {
                // Retry and Cancelled both produce the same single state with fallback
                // authentication requested; no effect is sent for either.
                h_2(
                    state.copy(
                        shouldFallbackAuth = true,
                    )
                )
            }
            is AuthEvent.Dismiss -> {
                // Dismiss passes this processor to its collector, unlike Start and OnLocked, which
                // only receive the state.
                flowWithCallbacks(
                    collect = { FailedCollector(this, state) },
                    emit = { FailedEmitter(effectChannel = effectChannel) },
                )
            }
            is AuthEvent.OnLocked -> {
                flowWithCallbacks(
                    collect = { LockedCollector(state) },
                    emit = { LockedEmitter(effectChannel, event) }
                )
            }
            is AuthEvent.Cancelled -> {
                h_2(
                    state.copy(
                        shouldFallbackAuth = true,
                    ),
                )
            }
            is AuthEvent.Succeeded -> {
                // Succeeded is the only event that also supplies a dispatch callback; its emit
                // step hands the resulting state to HandleSucceededAction.
                flowWithCallbacks(
                    dispatch = { SucceededCollector(this, state) },
                    collect =  { SucceededEmitter(this, state) },
                    emit = { HandleSucceededAction(effectChannel, event)(it) },
                )
            }
            is AuthEvent.DismissDialog -> {
                flowWithCallbacks(
                    collect = { DismissDialogCollector(state) },
                    emit = { DismissDialogEmitter(event, effectChannel) })
            }
        }
    }
}
