/*
 * Keeps the point top screen's state and one-shot effects behind PointTopStoreProvider. The screen
 * reads state and effects(), and each PointTopEvent passed to sendEvent is handled by handleEvent
 * in its own viewModelScope coroutine, so a slow event does not hold back later ones.
 */
package jp.co.jaldevik.my.ui.point.top.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.point.PointTopEffect
import app.point.PointTopEvent
import app.point.PointTopState
import app.point.PointTopStore
import app.point.PointTopStoreProvider
import app.point.handleEvent

class RealPointViewModel(
    internal val processor: PointTopStore,
) :
    ViewModel(), PointTopStoreProvider {

    internal val mutableState = MutableStateFlow(PointTopState())
    override val state: StateFlow<PointTopState> = mutableState.asStateFlow()

    /**
     * The capacity is unbounded, so effects sent before the screen starts collecting are buffered
     * rather than dropped, and the sender is never suspended.
     */
    internal val eventChannel = Channel<PointTopEffect>(Int.MAX_VALUE)
    private val effectFlow = eventChannel.receiveAsFlow()

    override fun effects(): Flow<PointTopEffect> = effectFlow

    override fun sendEvent(event: PointTopEvent) {
        viewModelScope.launch {
            handleEvent(event)
        }
    }
}
