/*
 * Keeps the notification-setting state, starting from an empty list, plus an unlimited channel of
 * effects. Each action goes to NotificationSettingProcessor with the current state and that
 * channel, and a private collector writes every state it emits back into mutableState. On creation
 * the view model sends the load action once, so loading starts without the screen asking.
 */
package jp.co.jaldevik.my.ui.mypage.notificationsetting.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import notificationsetting.NotificationSettingAction
import notificationsetting.NotificationSettingViewModel
import notificationsetting.NotificationSettingProcessor
import notificationsetting.State

class RealNotificationSettingViewModel(
    private val stateProcessor: NotificationSettingProcessor,
) : ViewModel(), NotificationSettingViewModel {
    // 状態
    private val mutableState =
        MutableStateFlow(
            State(emptyList())
        )
    override val state = mutableState.asStateFlow()

    // イベント
    private val eventChannel =
        Channel<Any>(capacity = Channel.UNLIMITED)
    private val events = eventChannel.receiveAsFlow()
    override fun effects() = events

    // アクション
    override fun sendEvent(event: NotificationSettingAction) {
        viewModelScope.launch {
            stateProcessor
                .process(state.value, eventChannel, event)
                .collect(SettingStateCollector(this@RealNotificationSettingViewModel))
        }
    }

    /**
     * Works like a collect lambda; as a nested class it can still write the outer class's private
     * mutableState.
     */
    private class SettingStateCollector(private val model: RealNotificationSettingViewModel
    ) : FlowCollector<State> {
        override suspend fun emit(value: State) {
            model.mutableState.value = value
        }
    }
    
    /**
     * Declared after the property initializers, so it runs after them, and mutableState and
     * eventChannel already exist when sendEvent uses them.
     */
    init {
        viewModelScope.launch {
            sendEvent(NotificationSettingAction.LoadNotificationSettingAction)
        }
    }
}
