/*
 * Keeps the auth-type screen's state and effects, running every intent through the processor with
 * the current state and the unlimited effect channel. Construction sends LoadScreen, so loading
 * starts before any screen collects.
 */
package jp.co.jaldevik.my.ui.dorlerix.velnemex.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.velnemex.VelneMexEffect
import app.velnemex.VelneMexIntent
import app.velnemex.VelneMexProcessor
import app.velnemex.VelneMexState
import app.velnemex.VelneMexStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the auth type choice of the code payment; the stored auth type is loaded as soon as the
 * view model is created.
 */
class RealVelneMexViewModel(
    private val processor: VelneMexProcessor,
) : ViewModel(), VelneMexStore {

    private val mutableState = MutableStateFlow(VelneMexState())
    override val state: StateFlow<VelneMexState> = mutableState.asStateFlow()

    private val effectChannel = Channel<VelneMexEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    /**
     * Placed after the fields because Kotlin runs initializers in declaration order; placed
     * earlier, sendEvent would find them null.
     */
    init {
        sendEvent(VelneMexIntent.LoadScreen)
    }

    override fun effects(): Flow<VelneMexEffect> = effects

    override fun sendEvent(event: VelneMexIntent) {
        viewModelScope.launch {
            processor.process(state.value, effectChannel, event).collect { mutableState.value = it }
        }
    }
}
