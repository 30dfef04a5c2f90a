/*
 * Keeps the use-point screen's UsePointState and UsePointEffect stream behind UsePointFeature.
 * Each UsePointRoute given to sendEvent is passed, with this view model, to collectUsePointEvent
 * in a new viewModelScope coroutine, and the internal mutableState and eventChannel are left for
 * module code to write.
 */
package jp.co.jaldevik.my.ui.point.usepoint.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.usepoint.UsePointEffect
import ui.usepoint.UsePointFeature
import ui.usepoint.UsePointProcessor
import ui.usepoint.UsePointRoute
import ui.usepoint.collectUsePointEvent
import ui.usepoint.UsePointState

class RealUsePointViewModel(
    internal val processor: UsePointProcessor,
) :
    ViewModel(), UsePointFeature {

    /**
     * asStateFlow exposes a read-only view, so the screen can observe state but only holders of
     * mutableState can change it; assigning a value equal to the current one emits nothing.
     */
    internal val mutableState = MutableStateFlow(UsePointState())
    override val state: StateFlow<UsePointState> = mutableState.asStateFlow()

    internal val eventChannel = Channel<UsePointEffect>(Int.MAX_VALUE)
    private val effectFlow = eventChannel.receiveAsFlow()

    override fun effects(): Flow<UsePointEffect> = effectFlow

    override fun sendEvent(event: UsePointRoute) {
        viewModelScope.launch {
            collectUsePointEvent(this@RealUsePointViewModel, event)
        }
    }
}
