/*
 * Backs the notification screen with a store. Each SafetySettingAction is passed to
 * SafetySettingContract.process together with the current state and the event channel. Every state
 * that process emits replaces the public StateFlow, and one-off ScreenEvents leave through
 * effects().
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accountbalance.notification.AccountBalanceNotificationStore
import accountbalance.notification.SafetySettingAction
import accountbalance.notification.SafetySettingContract
import accountbalance.notification.SafetySettingState
import accountbalance.notification.ScreenEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class RealAccountBalanceNotificationViewModel(
    private val stateProcessor: SafetySettingContract
) : ViewModel(), AccountBalanceNotificationStore {

    private val _state = MutableStateFlow(SafetySettingState())
    override val state: StateFlow<SafetySettingState> = _state.asStateFlow()

    /**
     * The unlimited buffer lets process send events without suspending when nothing is collecting.
     * Because receiveAsFlow is used, each event goes to only one collector.
     */
    private val eventChannel = Channel<ScreenEvent>(Channel.UNLIMITED)
    private val events = eventChannel.receiveAsFlow()

    /**
     * On creation the store sends Initialize with isInitialDisplay true, so the screen loads
     * without any user action.
     */
    init {
        viewModelScope.launch {
            sendEvent(SafetySettingAction.Initialize(isInitialDisplay = true))
        }
    }

    override fun effects(): Flow<ScreenEvent> = events
    override fun sendEvent(event: SafetySettingAction) {
        viewModelScope.launch {
            // Each call launches its own coroutine and reads state.value at that moment. Two
            // overlapping actions therefore both start from the same snapshot, and their emissions
            // interleave on _state.
            stateProcessor.process(state.value, eventChannel, event).collect {
                _state.value = it
            }
        }
    }
}
