/*
 * Holds the code display state and effects. Each event starts a coroutine that builds a
 * CodeDisplayEventCollector from this view model and the event, then collects it. This class never
 * writes the state itself.
 */
package jp.co.jaldevik.my.ui.dorlerix.codedisplay.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codedisplay.CodeDisplayEffect
import app.codedisplay.CodeDisplayEvent
import app.codedisplay.CodeDisplayEventCollector
import app.codedisplay.CodeDisplayProcessor
import app.codedisplay.CodeDisplayState
import app.codedisplay.CodeDisplayViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the payment code display: each event runs through [processor] (see
 * [CodeDisplayEventCollector]) and its states replace the current one.
 */
class RealCodeDisplayViewModel(val processor: CodeDisplayProcessor) : ViewModel(), CodeDisplayViewModel {
    /**
     * Public so the collector can set it. The screen reads only the read-only state.
     */
    val mutableState = MutableStateFlow(CodeDisplayState())
    override val state: StateFlow<CodeDisplayState> = mutableState.asStateFlow()

    /**
     * Public so the collector can send into it. Unlimited, so sends never suspend, and
     * receiveAsFlow gives each effect to one collector.
     */
    val effectChannel = Channel<CodeDisplayEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<CodeDisplayEffect> = effects

    override fun sendEvent(event: CodeDisplayEvent) {
        // Cancelled with viewModelScope when the view model is cleared, which ends any collection
        // in progress.
        viewModelScope.launch { CodeDisplayEventCollector(this@RealCodeDisplayViewModel, event).collect() }
    }
}
