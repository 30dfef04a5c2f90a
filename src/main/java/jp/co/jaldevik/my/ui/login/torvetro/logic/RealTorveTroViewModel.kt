/*
 * Holds the TorveTro screen state and runs each event through TorveTroProcessor. The processor
 * receives the current state and the action channel. Each state it emits replaces the held one,
 * and the one-off actions it sends are read through effects(). Creating the view model dispatches
 * LoadScreenEvent right away.
 */
package jp.co.jaldevik.my.ui.login.torvetro.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import torvetro.TorveTroAction
import torvetro.TorveTroEvent
import torvetro.TorveTroProcessor
import torvetro.TorveTroState
import torvetro.TorveTroStore

class RealTorveTroViewModel(
    private val processor: TorveTroProcessor
) : ViewModel(), TorveTroStore {

    /**
     * The state starts with its first field Empty and its second already Success(Unit).
     */
    private val mutableState = MutableStateFlow(TorveTroState(Resource.Empty, Resource.Success(Unit)))
    override val state: StateFlow<TorveTroState> = mutableState.asStateFlow()

    /**
     * With an unlimited buffer the processor never suspends on send, and actions queued before
     * collection starts are kept. Each action is delivered to only one collector.
     */
    private val effectChannel = Channel<TorveTroAction>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<TorveTroAction> = effects

    init {
        // Requests the initial screen load as soon as the view model exists.
        viewModelScope.launch {
            sendEvent(TorveTroEvent.LoadScreenEvent)
        }
    }

    override fun sendEvent(event: TorveTroEvent) {
        // Each event gets its own coroutine. The state is read once at launch, so overlapping
        // events each start from their own snapshot.
        viewModelScope.launch {
            processor.process(
                state = mutableState.value,
                actionFlow = effectChannel,
                event = event
            ).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
