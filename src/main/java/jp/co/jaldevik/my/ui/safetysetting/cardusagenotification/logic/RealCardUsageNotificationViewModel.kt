/*
 * Holds the card usage notification state and one-off effects for the UI. Each event goes to
 * CardUsageNotificationProcessor, and the states it emits overwrite the state flow. The processor
 * writes effects into a shared channel that effects() exposes. One Initialize event is sent when
 * the view model is created.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardusage.notification.CardUsageNotificationProcessor
import app.cardusage.notification.CardUsageNotificationStore
import app.cardusage.notification.Effect
import app.cardusage.notification.Event
import app.cardusage.notification.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealCardUsageNotificationViewModel(
    private val stateProcessor: CardUsageNotificationProcessor
)  : ViewModel(), CardUsageNotificationStore {

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State())

    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Unlimited capacity means the processor's sends never suspend, and effects queue until a
     * collector arrives.
     */
    private val eventChannel: Channel<Effect> = Channel(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each effect to only one collector, so two collectors of effects() split
     * the effects rather than both receiving them.
     */
    private val events: Flow<Effect> = eventChannel.receiveAsFlow()

    override fun effects(): Flow<Effect> {

        return events
    }

    override fun sendEvent(event: Event)  {
        viewModelScope.launch {
            // state.value is read when this coroutine starts, so overlapping events each start
            // from whatever state was current at that moment.
            stateProcessor.process(state.value, eventChannel, event)
                .collect(StateCollector(this@RealCardUsageNotificationViewModel))
        }
    }


    init {

        viewModelScope.launch {
            sendEvent(Event.Initialize(true))
        }
    }

    private class StateCollector(private val model: RealCardUsageNotificationViewModel) : FlowCollector<State> {
        override suspend fun emit(value: State) {
            model.mutableState.value = value
        }
    }

}
