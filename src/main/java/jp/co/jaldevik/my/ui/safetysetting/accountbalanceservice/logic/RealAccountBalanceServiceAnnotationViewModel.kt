/*
 * Connects an annotation processor to the UI. Each AnnotationEffect goes to the processor together
 * with the current state and the effect channel, and every state the processor emits replaces the
 * exposed state. Effects the processor writes to the channel reach the UI through effects(). A
 * NoOp event is sent once on creation.
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic

import accountbalance.service.AnnotationEffect
import accountbalance.service.AnnotationProcessor
import accountbalance.service.AnnotationProcessorBase
import accountbalance.service.AnnotationState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class RealAccountBalanceServiceAnnotationViewModel(
    private val processor: AnnotationProcessor,
) : ViewModel(),
    AnnotationProcessorBase {

    private val mutableState = MutableStateFlow(AnnotationState())
    override val state: StateFlow<AnnotationState> = mutableState.asStateFlow()
    /**
     * Int.MAX_VALUE makes the buffer unlimited, so sends never suspend. receiveAsFlow hands each
     * item to only one collector.
     */
    private val eventChannel = Channel<Any>(Int.MAX_VALUE)
    private val events = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            sendEvent(AnnotationEffect.NoOp)
        }
    }

    override fun effects(): Flow<Any> = events

    override fun sendEvent(event: AnnotationEffect) {
        viewModelScope.launch {
            processor
                .process(state.value, eventChannel, event)
                .collect { mutableState.value = it }
        }
    }
}
