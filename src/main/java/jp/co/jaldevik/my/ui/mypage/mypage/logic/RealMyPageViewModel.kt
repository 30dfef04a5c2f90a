/*
 * Holds the my-page screen state and a stream of one-shot effects. Each action is passed to
 * MyPageStore with the current state and the effect channel, and every state the store emits
 * replaces the held state.
 */
package jp.co.jaldevik.my.ui.mypage.mypage.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.core.AuthStoreEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.mypage2.MyPageAction
import app.mypage2.MyPageEffect
import app.mypage2.MyPageProcessorContract
import app.mypage2.MyPageState
import app.mypage2.MyPageStore

class RealMyPageViewModel(
    internal val stateProcessor: MyPageStore,
) : ViewModel(), MyPageProcessorContract {
    // 状態
    internal val mutableState =
        MutableStateFlow(MyPageState())
    override val state = mutableState.asStateFlow()

    // イベント
    internal val eventChannel = Channel<MyPageEffect>(capacity = Channel.UNLIMITED)
    private val events = eventChannel.receiveAsFlow()
    override fun effects() = events

    // アクション
    override fun sendEvent(action: MyPageAction) {
        viewModelScope.launch {
            // state.value is read once when the coroutine starts, so two actions sent close
            // together can both begin from the same state.
            stateProcessor.process(state.value, eventChannel, action).collect { mutableState.value = it }
        }
    }
}
