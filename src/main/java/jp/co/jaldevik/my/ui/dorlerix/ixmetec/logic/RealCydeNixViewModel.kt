/*
 * Keeps screen state and a stream of one-shot effects behind a store interface, and hands each
 * event to a processor. The processor gets the current state snapshot and the effect channel. It
 * can therefore both return new states, which overwrite the state flow, and send effects that the
 * UI reads through effects().
 */
package jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.cydenix.CydeNixEffect
import app.cydenix.CydeNixEvent
import app.cydenix.CydeNixState
import app.cydenix.CydeNixStore
import app.cydenix.CydeNixStore2

class RealCydeNixViewModel(
    private val processor: CydeNixStore,
) : ViewModel(), CydeNixStore2 {

    private val mutableState = MutableStateFlow(CydeNixState())
    override val state = mutableState.asStateFlow()

    /**
     * Unlimited capacity means sending never suspends, and receiveAsFlow delivers each effect to
     * only one collector.
     */
    private val eventChannel = Channel<CydeNixEffect>(UNLIMITED)
    private val events = eventChannel.receiveAsFlow()
    override fun effects(): Flow<CydeNixEffect> = events

    override fun sendEvent(event: CydeNixEvent) = dispatch(event)

    // The processor turns the event into a flow of new states; each one replaces the current state.
    override fun dispatch(event: CydeNixEvent) {
        // Each event gets its own coroutine in viewModelScope, so work for several events may
        // interleave and is cancelled when the view model is cleared.
        viewModelScope.launch {
            // The state is read once here, so the processor starts from the state as it was when
            // this coroutine began.
            processor.process(state.value, eventChannel, event)
                .collect { mutableState.value = it }
        }
    }
}
