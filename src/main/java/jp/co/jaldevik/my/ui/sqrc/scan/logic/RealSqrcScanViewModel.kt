/*
 * Backs the scan screen's store. Each event is handed to the ScanProcessor together with the
 * current state and the effect channel. The states it emits replace the exposed state, and one-off
 * effects travel through the channel.
 */
package jp.co.jaldevik.my.ui.sqrc.scan.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import sqrc.scan.logic.ScanEffect
import sqrc.scan.logic.ScanEvent
import sqrc.scan.logic.ScanProcessor
import sqrc.scan.logic.ScanState
import sqrc.scan.logic.SqrcScanStore
import ui.core.AuthStoreEvent

internal class RealSqrcScanViewModel(
    private val stateProcessor: ScanProcessor,
) : ViewModel(), SqrcScanStore {

    private val mutableState = (MutableStateFlow(ScanState()))

    override val state = (mutableState.asStateFlow())

    /**
     * Unlimited capacity means the processor's sends never suspend. receiveAsFlow delivers each
     * effect to only one collector, and effects are not replayed.
     */
    private val eventChannel = (Channel<ScanEffect>(Channel.UNLIMITED))

    private val effects: Flow<ScanEffect> = (eventChannel.receiveAsFlow())

    override fun effects(): Flow<ScanEffect> = effects

    override fun sendEvent(event: ScanEvent) {
        // Each event gets its own coroutine in viewModelScope, and state.value is read when that
        // coroutine starts. Events sent before an earlier one emits therefore all start from the
        // same state.
        viewModelScope.launch {
            stateProcessor.process(state.value, eventChannel, event).collect { mutableState.value = it }
        }
    }
}
