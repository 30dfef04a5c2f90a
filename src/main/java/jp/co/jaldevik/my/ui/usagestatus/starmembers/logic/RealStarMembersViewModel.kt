/*
 * Holds the star members screen state in a StateFlow and runs each event through the processor,
 * which is handed the shared event channel and emits successive states that replace the stored
 * one. Creation queues a Ready event, and effects() exposes that same channel to the UI.
 */
package jp.co.jaldevik.my.ui.usagestatus.starmembers.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.starmembers.StarMembersEffect
import app.ui.starmembers.StarMembersProcessorApi
import app.ui.starmembers.StarMembersState
import app.ui.starmembers.StarMembersStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * スタメン管理ViewModelの実装
 *
 * StarMembersStoreインターフェースを実装。
 * ビジネスロジックはStarMembersProcessorApiに委譲。
 */
class RealStarMembersViewModel(
    private val stateProcessor: StarMembersProcessorApi
) : ViewModel(), StarMembersStore {

    private val mutableState = MutableStateFlow(StarMembersState())
    override val state: StateFlow<StarMembersState> = mutableState.asStateFlow()

    /**
     * Unlimited capacity means sends never suspend, and receiveAsFlow gives each element to only
     * one collector, so several collectors of effects() split the elements rather than each seeing
     * all.
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    override fun effects(): Flow<Any> = eventChannel.receiveAsFlow()

    init {
        // 初期化時にReadyイベントを処理
        viewModelScope.launch {
            sendEvent(StarMembersEffect.Ready)
        }
    }

    /**
     * Each call launches its own coroutine that reads state.value when processing starts, so
     * overlapping events can overwrite each other's emitted states; all stop when viewModelScope
     * is cancelled.
     */
    override fun sendEvent(event: StarMembersEffect) {
        viewModelScope.launch {
            stateProcessor.process(
                state = state.value,
                actionFlow = eventChannel,
                event = event
            ).collect {
                mutableState.value = it // State更新
            }
        }
    }
}
