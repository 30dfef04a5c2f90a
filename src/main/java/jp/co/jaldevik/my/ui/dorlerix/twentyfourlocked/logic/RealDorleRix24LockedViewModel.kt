/*
 * Holds a LockedState in a StateFlow and queues LockedAction values in a channel that effects()
 * exposes as a flow. sendEvent launches collectEvent on viewModelScope with this view model and
 * the LockedEffect. No code in this class itself writes the state or the channel.
 */
package jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locked.LockedAction
import app.locked.LockedEffect
import app.locked.LockedProcessor
import app.locked.LockedState
import app.locked.LockedStoreProcessor
import app.locked.collectEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
class RealDorleRix24LockedViewModel(val processor: LockedProcessor) :
    ViewModel(), LockedStoreProcessor {

    internal val mutableState = MutableStateFlow(LockedState())
    override val state: StateFlow<LockedState> = mutableState.asStateFlow()
    /**
     * UNLIMITED capacity lets a send finish without suspending while nothing collects, and
     * receiveAsFlow hands each action to one collector only.
     */
    internal val eventChannel = Channel<LockedAction>(Channel.UNLIMITED)
    private val effects: Flow<LockedAction> = eventChannel.receiveAsFlow()

    override fun effects(): Flow<LockedAction> = effects

    override fun sendEvent(event: LockedEffect) {
        viewModelScope.launch {
            collectEvent(this@RealDorleRix24LockedViewModel, event)
        }
    }
}
