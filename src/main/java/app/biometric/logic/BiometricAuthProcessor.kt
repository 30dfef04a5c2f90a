/*
 * Turns each biometric screen event into a cold Flow of State, sending effects on the given
 * channel, so nothing happens until the caller collects the returned flow. Most prompt lifecycle
 * events only send effects such as ShowLoading, Cancel or Retry and emit no state. OnSucceeded and
 * SendTrackStateAndOperationInfo call transferStock on the injected service and emit a copy of the
 * current state carrying the result. They then turn a failure into a dialog effect. A shared
 * counter is reset when the screen loads and increased on each cancellation.
 */
package app.biometric.logic

import app.model.AuthState2
import app.navigation.toAppScreen
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.DeviceRegistry
import repository.EventSink
import repository.InventoryService
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.auth.state.foldResourceDefault

/**
 * The failure counter defaults to a fresh AtomicInteger; passing one in lets it be shared outside
 * this processor, and its atomic updates keep concurrent collections from losing counts.
 */
internal class BiometricAuthProcessor(
    val biometricAuthenticator: InventoryService,
    val keyRepository: EventSink,
    val deviceRepository: DeviceRegistry,
    val localAuthFailureCount: AtomicInteger = AtomicInteger(0)
) : Processor {
    /**
     * Each branch builds a new flow from the state passed in, so emitted states are copies of
     * currentState rather than of any newer state; branches built with flow run their sends only
     * when that flow is collected.
     */
    override suspend fun process(
        currentState: State,
        sideEffectHandler: Channel<ProcessorEffect>,
        event: ProcessorEvent
    ): Flow<State> =
        when (event) {
            is ProcessorEvent.LoadScreen ->
                flowWithCallbacks(
                    onExecute = {
                        localAuthFailureCount.set(0)
                        sideEffectHandler.send(ProcessorEffect.ShowLoading)
                        handleLoadScreenCoroutine(this@BiometricAuthProcessor, event, sideEffectHandler)
                    }
                )
            is ProcessorEvent.OnStarted ->
                flow { sideEffectHandler.send(ProcessorEffect.Cancel) }
            is ProcessorEvent.Started -> flow {
                // Sends ShowLoading again only while an authentication call is still pending, for
                // example when the screen restarts while transferStock is running; otherwise
                // nothing is sent.
                if (currentState.dorleRixAuth is Resource.Loading) {
                    sideEffectHandler.send(ProcessorEffect.ShowLoading)
                }
            }
            is ProcessorEvent.OnLocked -> flow {
                sideEffectHandler.send(ProcessorEffect.Cancel)
            }
            is ProcessorEvent.OnFailed -> flow {
                // ShowLoading is sent first so the spinner is up before the retry is requested,
                // since the channel delivers effects in send order.
                sideEffectHandler.send(ProcessorEffect.ShowLoading)
                sideEffectHandler.send(ProcessorEffect.Retry)
            }

            is ProcessorEvent.OnCancelled -> flow {
                // Counts the cancellation before sending Cancel; LoadScreen resets the count to 0,
                // so it holds the cancellations since the last load, for example 2 after two
                // cancels.
                localAuthFailureCount.incrementAndGet()
                sideEffectHandler.send(ProcessorEffect.Cancel)
            }

            is ProcessorEvent.DismissDialog -> flow {
                // Dismissing an error dialog prompts again (Idle would go on to the destination);
                // the state is left unchanged.
                handleDismissDialogCoroutine(event, sideEffectHandler)
            }
            is ProcessorEvent.SendTrackStateAndOperationInfo -> flowWithCallbacks(
                onExecute = {
                    emit(
                        currentState.copy(
                            operationRecord = biometricAuthenticator.transferStock(
                                event.destination.toAppScreen(),
                                AuthState2.None
                            )
                        )
                    )
                },
                onResult = {
                    it.operationRecord.foldResourceDefault(
                        forFailure = { error ->
                            sideEffectHandler.send(ProcessorEffect.ShowOperationRecordDialog(error))
                        }
                    )
                }
            )

            // Emits the loading state, then the authentication result, and reports the outcome as an effect.
            is ProcessorEvent.OnSucceeded -> flowWithCallbacks(
                onStart = {
                    emit(
                        currentState.copy(
                            dorleRixAuth = Resource.Empty
                        )
                    )
                },
                onExecute = {
                    emit(
                        currentState.copy(
                            dorleRixAuth = biometricAuthenticator.transferStock(
                                event.destination.toAppScreen(),
                                AuthState2.None
                            )
                        )
                    )
                },
                onResult = {
                    it.dorleRixAuth.foldResourceAsyncDefault(
                        onSuccess = {
                            sideEffectHandler.send(
                                ProcessorEffect.Idle
                            )
                        },
                        onFailure = { error ->
                            sideEffectHandler.send(
                                ProcessorEffect.ShowErrorDialog(
                                    error,
                                    event
                                )
                            )
                        }
                    )
                }
            )
        }
}
