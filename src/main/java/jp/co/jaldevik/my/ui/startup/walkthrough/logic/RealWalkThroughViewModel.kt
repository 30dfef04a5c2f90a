/*
 * Holds the walkthrough state in a StateFlow and passes one-off actions through an unbounded
 * channel. Each event goes to WalkThroughContract.process together with the current state snapshot
 * and that channel. The states it emits are written back through StateCollector. On construction
 * the view model sends NextClicked, then calls logout on SessionStore.
 */
package jp.co.jaldevik.my.ui.startup.walkthrough.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.SessionStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import walkthrough.WalkThroughContract
import walkthrough.WalkThroughAction
import walkthrough.WalkThroughEvent
import walkthrough.WalkThroughModel
import walkthrough.WalkThroughState

class RealWalkThroughViewModel(
    private val stateEffectProcessor: WalkThroughContract,
    private val appLaunchRepository: SessionStore
) : ViewModel(), WalkThroughModel {

    /**
     * This is internal so that StateCollector can assign new states. Outside readers see only the
     * read-only state.
     */
    internal val mutableState: MutableStateFlow<WalkThroughState> =
        MutableStateFlow(WalkThroughState())

    override val state: StateFlow<WalkThroughState> = mutableState.asStateFlow()

    /**
     * With UNLIMITED capacity, a send never suspends and actions queue until someone collects
     * them. Through receiveAsFlow, each action reaches only one collector.
     */
    private val effectChannel: Channel<WalkThroughAction> =
        Channel(capacity = Channel.UNLIMITED)

    private val effects: Flow<WalkThroughAction> = effectChannel.receiveAsFlow()

    override fun effects(): Flow<WalkThroughAction> = effects

    init {
        invokeInitialEvent()
    }

    private fun invokeInitialEvent() {
        // sendEvent only launches a coroutine and then returns. Because of this, logout starts
        // without waiting for the NextClicked processing to finish.
        viewModelScope.launch {
            sendEvent(WalkThroughEvent.NextClicked)
            appLaunchRepository.logout()
        }
    }

    /**
     * Each call runs in its own coroutine and reads state.value when the call is made. Two quick
     * events can therefore both start from the same state, and their emissions may interleave.
     */
    override fun sendEvent(event: WalkThroughEvent) {
        viewModelScope.launch {
            stateEffectProcessor.process(
                state = state.value,
                actionFlow = effectChannel,
                event = event
            )
                .collect(StateCollector(this@RealWalkThroughViewModel))
        }
    }
}
