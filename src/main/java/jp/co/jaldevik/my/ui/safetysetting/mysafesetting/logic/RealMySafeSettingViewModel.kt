/*
 * Keeps screen state in a StateFlow and passes each MySafeSettingAction to the reducer, together
 * with the current state and the effect channel. Each state the reducer emits replaces the held
 * state. init sends Idle once, so the first processing starts without any call from the UI.
 */
package jp.co.jaldevik.my.ui.safetysetting.mysafesetting.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.safetysetting.MySafeSettingAction
import app.safetysetting.MySafeSettingProcessor
import app.safetysetting.MySafeSettingReducer
import app.safetysetting.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealMySafeSettingViewModel(private val stateProcessor: MySafeSettingReducer) :
    MySafeSettingProcessor, ViewModel() {
    /**
     * Starts from an empty list until the reducer's first emission.
     */
    private val mutableState = MutableStateFlow<State>(State(emptyList()))
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * 副作用
     * UI層は、このFlowをcollectして副作用を反映させる。
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    private val effects = eventChannel.receiveAsFlow()

    override fun effects(): Flow<Any> = effects

    init {
        viewModelScope.launch {
            sendEvent(MySafeSettingAction.Idle)
        }
    }

    override fun sendEvent(event: MySafeSettingAction) {
        viewModelScope.launch {
            // state.value is read when the launched coroutine starts, so two events sent close
            // together can both begin from the same state; their emissions then overwrite each
            // other in arrival order.
            stateProcessor.process(state.value, eventChannel, event).collect {
                mutableState.value = it
            }
        }
    }

}
