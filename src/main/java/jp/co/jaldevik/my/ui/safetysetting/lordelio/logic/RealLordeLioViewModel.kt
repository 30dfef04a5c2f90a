/*
 * Keeps the usage alert screen state and its one-shot actions. sendEvent passes the current state,
 * the effect channel and the event to LordeLioStore.process, then stores every state the returned
 * flow emits; actions sent into the channel reach the UI through effects(). Construction sends an
 * Initialize event first.
 */
package jp.co.jaldevik.my.ui.safetysetting.lordelio.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lordelio.LordeLioAction
import lordelio.LordeLioEvent
import lordelio.LordeLioState
import lordelio.LordeLioStore
import lordelio.LordeLioStore2

/**
 * 利用アラートViewModel
 * UI状態管理を担当
 */
class RealLordeLioViewModel(
    private val stateProcessor: LordeLioStore
) : ViewModel(), LordeLioStore2 {
    private val _state: MutableStateFlow<LordeLioState> =
        MutableStateFlow(LordeLioState())
    override val state: StateFlow<LordeLioState> = _state.asStateFlow()

    /**
     * Unlimited capacity keeps sends from suspending, and receiveAsFlow gives each action to only
     * one collector.
     */
    private val _effect = Channel<LordeLioAction>(Channel.UNLIMITED)
    private val effects: Flow<LordeLioAction> = _effect.receiveAsFlow()

    override fun effects(): Flow<LordeLioAction> = effects

    init {
        // 初期データロード
        viewModelScope.launch {
            // Initial loading is routed through sendEvent, marked as the first display.
            sendEvent(LordeLioEvent.Initialize(isInitialDisplay = true))
        }
    }

    /**
     * UIからのイベントを処理
     */
    override fun sendEvent(event: LordeLioEvent) {
        // Each event gets its own coroutine, so state.value is read when that coroutine starts.
        viewModelScope.launch {
            stateProcessor.process(state.value, _effect, event).collect { newState ->
                _state.value = newState
            }
        }
    }
}
