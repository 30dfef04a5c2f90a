/*
 * Bridges the selection screen and the EkycFlowContract processor. Each event runs in its own
 * viewModelScope coroutine, which is cancelled when the view model is cleared, and every state the
 * processor emits is published to state.
 */
package jp.co.jaldevik.my.ui.ekyc.select.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ekyc.select2.EkycEvent
import app.ekyc.select2.EkycFlowContract
import app.ekyc.select2.ScreenEffect
import app.ekyc.select2.SelectionState
import app.ekyc.select2.SelectionStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the eKYC document selection: runs each event through the processor and publishes
 * the states it emits; effects go to the screen once each.
 */
class RealEkycDocumentSelectViewModel(
    private val stateProcessor: EkycFlowContract,
) : ViewModel(), SelectionStore {

    private val mutableState = MutableStateFlow(SelectionState())
    override val state: StateFlow<SelectionState> = mutableState.asStateFlow()

    /**
     * Unlimited buffer: sends never suspend, and effects raised before the screen collects are
     * kept until it does.
     */
    private val effectChannel = Channel<ScreenEffect>(Channel.UNLIMITED)
    private val effectFlow = effectChannel.receiveAsFlow()

    override fun effects(): Flow<ScreenEffect> = effectFlow

    override fun sendEvent(event: EkycEvent) {
        viewModelScope.launch {
            // The state is read once when the coroutine starts. Two events processed at once each
            // start from that snapshot, and the last emission wins.
            stateProcessor.process(state.value, effectChannel, event).collect {
                mutableState.value = it
            }
        }
    }
}
