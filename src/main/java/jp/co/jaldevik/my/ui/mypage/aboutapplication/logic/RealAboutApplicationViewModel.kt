/*
 * View model for the about screen that keeps the current State in a StateFlow and runs each
 * AboutState event through AboutProcessor. The processor gets the current state, the effect
 * channel and the event, and returns a flow of states. StateCollector writes each emitted state
 * back into mutableState. An AboutState.Ready event is sent once when the model is created.
 */
package jp.co.jaldevik.my.ui.mypage.aboutapplication.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aboutapp.AboutProcessor
import app.aboutapp.AboutState
import app.aboutapp.AboutStore
import app.aboutapp.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealAboutApplicationViewModel(private val stateProcessor: AboutProcessor) :
    ViewModel(), AboutStore {
    internal val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * Unbounded, so effects the processor sends never suspend while nothing collects them.
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val effects: Flow<Any> = eventChannel.receiveAsFlow()

    override fun effects(): Flow<Any> = effects

    override fun sendEvent(event: AboutState) = handleEvent(event)

    init {
        // Send the initial event as soon as the view model is created
        viewModelScope.launch {
            handleEvent(AboutState.Ready)
        }
    }

    fun handleEvent(event: AboutState) {
        viewModelScope.launch {
            val stateFlow = stateProcessor.process(state.value, eventChannel, event)
            stateFlow.collect(StateCollector(this@RealAboutApplicationViewModel))
        }
    }
}
