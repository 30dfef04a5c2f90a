/*
 * Turns each biometric auth event into a flow of new states. Retry and Cancelled emit a single
 * copy of the state flagged for fallback auth and send no effect. Every other event builds its
 * flow from helper callbacks, where uploadData receives the flow collector and onEachEmit receives
 * each emitted state.
 */
package biometric

import ui.core.EffectProcessor
import kotlinx.coroutines.flow.flowOf
import biometric.State
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.CatalogApi
import app.auth.state.flowWithCallbacks

/**
 * authFailureCount starts as a fresh zero counter unless one is passed in, and being held on the
 * processor it lasts across every event this instance handles.
 */
class BiometricAuthProcessor(
    val biometricService: CatalogApi,
    val reducer: StateReducer,
    val authFailureCount: AtomicInteger = AtomicInteger(0),
) : EffectProcessor<State, AuthEffect, AuthEvent> {

    override suspend fun process(
        state: State,
        effectChannel: Channel<AuthEffect>,
        event: AuthEvent
    ): Flow<State> {
        return when (event) {
            is AuthEvent.Start -> {
                flowWithCallbacks(
                    uploadData = { authenticateCollector(this, state) },
                    onEachEmit = { authenticateEmitter(effectChannel) }
                )
            }
            is AuthEvent.Retry -> {
                flowOf(
                    state.copy(
                        shouldFallbackAuth = true,
                    )
                )
            }
            is AuthEvent.Dismiss -> {
                // Dismiss and Succeeded pass the processor itself to their helpers, so those
                // helpers can reach the service, reducer and failure counter.
                flowWithCallbacks(
                    uploadData = { failedCollector(this, this@BiometricAuthProcessor, state) },
                    onEachEmit = { failedEmitter(it, effectChannel) },
                )
            }
            is AuthEvent.OnLocked -> {
                // The locked emitter is given the triggering event rather than the emitted state.
                flowWithCallbacks(
                    uploadData = { lockedCollector(this, state) },
                    onEachEmit = { lockedEmitter(effectChannel, event) }
                )
            }
            is AuthEvent.Cancelled -> {
                flowOf(
                    state.copy(
                        shouldFallbackAuth = true,
                    ),
                )
            }
            is AuthEvent.Succeeded -> {
                // Each emitted state goes to a new HandleSucceededAction, which sends an effect
                // only when the card info is a failure.
                flowWithCallbacks(
                    onStart = { succeededCollector(this, this@BiometricAuthProcessor, state) },
                    uploadData =  { succeededEmitter(this, this@BiometricAuthProcessor, state) },
                    onEachEmit = { HandleSucceededAction(effectChannel, event)(it) },
                )
            }
            is AuthEvent.DismissDialog -> {
                flowWithCallbacks(
                    uploadData = { dismissDialogCollector(this, state) },
                    onEachEmit = { dismissDialogEmitter(event, effectChannel) })
            }
        }
    }
}
