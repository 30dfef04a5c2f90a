/*
 * Drives the startup screen. Each StartupEvent launches a coroutine in viewModelScope that passes
 * the current state snapshot, the effect channel and the event to StartupStore. It then copies
 * every state the store emits into the exposed StateFlow. Effects the store sends go through an
 * unlimited channel and reach the UI as a flow.
 */
package jp.co.jaldevik.my.ui.startup.top.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.startup.StartupEffect
import app.startup.StartupEvent
import app.startup.StartupState
import app.startup.StartupStore
import app.startup.StartupViewModel

/**
 * App Launcher View Model.
 *
 * @property stateProcessor The state processor interface.
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
internal class RealStartupViewModel constructor(
    private val stateProcessor: StartupStore,
) : ViewModel(), StartupViewModel {

    // UI States and intents
    private val mutableState = MutableStateFlow(StartupState())
    override val state: StateFlow<StartupState> = mutableState.asStateFlow()

    // Side effects
    private val eventChannel = Channel<StartupEffect>(Channel.UNLIMITED)
    /**
     * Each effect is received by only one collector. While nothing collects, effects wait in the
     * buffer rather than being lost.
     */
    private val effects = eventChannel.receiveAsFlow()
    override fun effects(): Flow<StartupEffect> = effects

    /**
     * Runs the event through the state processor and publishes each resulting state.
     */
    override fun sendEvent(event: StartupEvent) {
        // The coroutine is cancelled when the view model is cleared, which stops the collection of
        // any further states.
        viewModelScope.launch {
            stateProcessor.process(
                state.value, eventChannel, event,
            ).collect {
                mutableState.value = it
            }
        }
    }
}
