/*
 * Keeps the content change screen's state in a MutableStateFlow that is exposed read-only as
 * state, and queues one-off effects in a channel that effects() returns as a flow. Each sendEvent
 * call launches a coroutine in viewModelScope that hands this view model and the event to
 * viewModelEventCollector, so events are handled asynchronously and stop when the scope is
 * cancelled.
 */
package jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import zenrovan.ChangedContentResult
import zenrovan.ContentChangeEffect
import zenrovan.ContentChangeEvent
import zenrovan.ContentChangeProcessor
import zenrovan.ContentChangeState
import zenrovan.InputResult
import zenrovan.ZenroVanChangeViewModelContract
import zenrovan.viewModelEventCollector
import app.auth.state.Resource

class RealZenroVanChangeViewModel(
    val stateProcessor: ContentChangeProcessor
) : ViewModel(), ZenroVanChangeViewModelContract {

    /**
     * Starting value that collectors see first: not loading, all lists empty, default input and
     * change results, no content change, an Empty update status and no all-card flag.
     */
    val mutableState = MutableStateFlow(
        ContentChangeState(
            isLoading = false,
            cardSelfUserList = listOf(),
            initialCardSelfUserList = listOf(),
            notificationSettingList = listOf(),
            inputResult = InputResult(),
            changedContentResult = ChangedContentResult(),
            hasContentChange = false,
            updateSafetySettingStatus = Resource.Empty,
            hasAllCard = false
        )
    )
    override val state: StateFlow<ContentChangeState> = mutableState.asStateFlow()

    /**
     * With UNLIMITED capacity a send never suspends, and receiveAsFlow delivers each effect to
     * just one collector.
     */
    val eventChannel = Channel<ContentChangeEffect>(Channel.UNLIMITED)
    val events: Flow<ContentChangeEffect> = eventChannel.receiveAsFlow()
    override fun effects(): Flow<ContentChangeEffect> = events

    override fun sendEvent(event: ContentChangeEvent) {
        viewModelScope.launch { viewModelEventCollector(this@RealZenroVanChangeViewModel, event) }
    }
}
