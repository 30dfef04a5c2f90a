package jp.co.jaldevik.my.ui.safetysetting.mysafesetting.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import safetysetting.MySafetySettingAction
import safetysetting.MySafetySettingProcessor
import safetysetting.MySafetySettingReducer
import safetysetting.MySafetySettingState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealMySafeSettingViewModel(private val stateProcessor: MySafetySettingReducer) :
    MySafetySettingProcessor, ViewModel() {
    /**
     * Starts with an empty list until the reducer emits.
     */
    private val mutableState = MutableStateFlow<MySafetySettingState>(MySafetySettingState(emptyList()))
    override val state: StateFlow<MySafetySettingState> = mutableState.asStateFlow()

    /**
     * 副作用
     * UI層は、このFlowをcollectして副作用を反映させる。
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    override val effects = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Idle is sent once at creation so the reducer can fill the initial empty list before
            // the UI acts.
            onEvent(MySafetySettingAction.Idle)
        }
    }

    override fun onEvent(event: MySafetySettingAction) {
        viewModelScope.launch {
            // Each event gets its own coroutine working from the state at that moment; overlapping
            // events may overwrite each other's results.
            stateProcessor.process(state.value, eventChannel, event).collect {
                mutableState.value = it
            }
        }
    }

}
