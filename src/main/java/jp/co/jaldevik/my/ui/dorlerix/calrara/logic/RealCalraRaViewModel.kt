/*
 * Links the history screen to CalraRaProcessor. Each event starts a coroutine that passes the
 * current state and the effect channel to the processor. The states it emits replace the screen
 * state.
 */
package jp.co.jaldevik.my.ui.dorlerix.calrara.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calrara.CalraRaComponent
import app.calrara.CalraRaEffect
import app.calrara.CalraRaEvent
import app.calrara.CalraRaProcessor
import app.calrara.CalraRaState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the code payment's transaction history; the deals are loaded as soon as the view model is
 * created.
 */
internal class RealCalraRaViewModel(
    private val processor: CalraRaProcessor,
) : ViewModel(), CalraRaComponent {

    private val mutableState = MutableStateFlow(CalraRaState())
    override val state: StateFlow<CalraRaState> = mutableState.asStateFlow()

    /**
     * Unlimited, so effects sent before the screen starts collecting, including any from the start
     * event, are kept until then.
     */
    private val effectChannel = Channel<CalraRaEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    /**
     * Must stay below the fields, since initializers run in declaration order. viewModelScope's
     * immediate dispatch may call the processor before the constructor returns.
     */
    init {
        sendEvent(CalraRaEvent.StartScreen)
    }

    override fun effects(): Flow<CalraRaEffect> = effects

    override fun sendEvent(event: CalraRaEvent) {
        viewModelScope.launch {
            // state.value is read at launch, so events sent close together start from the same
            // state. Their emissions then overwrite one another.
            processor.process(state.value, effectChannel, event).collect { mutableState.value = it }
        }
    }
}
