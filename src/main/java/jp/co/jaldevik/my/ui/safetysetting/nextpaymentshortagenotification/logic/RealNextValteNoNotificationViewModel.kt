/*
 * Keeps the screen state and one-shot effects for the next payment shortage notification setting.
 * handleEvent hands the current state, the effect channel and the action to
 * SafetySettingFeature.process, then replaces the state with every state the returned flow emits;
 * effects sent into the channel reach the UI through effects. Construction sends an
 * InitializeAction first.
 */
package jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.safetysetting.shortagenotification.NextValteNoViewModel
import app.safetysetting.shortagenotification.SafetySettingAction
import app.safetysetting.shortagenotification.SafetySettingEffect
import app.safetysetting.shortagenotification.SafetySettingFeature
import app.safetysetting.shortagenotification.SafetySettingState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 次回支払い時の残高不足通知設定ViewModel
 * UI状態管理を担当
 */
class RealNextValteNoNotificationViewModel(
    private val stateProcessor: SafetySettingFeature
) : ViewModel(), NextValteNoViewModel {
    
    private val _state: MutableStateFlow<SafetySettingState> =
        MutableStateFlow(SafetySettingState())
    override val state: StateFlow<SafetySettingState> = _state.asStateFlow()
    
    /**
     * Unlimited capacity keeps the processor's sends from suspending. receiveAsFlow gives each
     * effect to only one collector, so two collectors would split the effects between them.
     */
    private val _effect = Channel<SafetySettingEffect>(Channel.UNLIMITED)
    override val effects: Flow<SafetySettingEffect> = _effect.receiveAsFlow()
    
    init {
        // 初期データロード
        viewModelScope.launch {
            handleEvent(SafetySettingAction.InitializeAction(isInitialDisplay = true))
        }
    }
    
    /**
     * UIからのイベントを処理
     */
    override fun handleEvent(event: SafetySettingAction) {
        // Each action runs in its own coroutine, and state.value is read when that coroutine
        // starts.
        viewModelScope.launch {
            stateProcessor.process(state.value, _effect, event).collect { newState ->
                _state.value = newState
            }
        }
    }
}
