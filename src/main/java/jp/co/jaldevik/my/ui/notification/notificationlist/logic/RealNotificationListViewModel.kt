/*
 * Holds the notification list screen's state and one-off events. Each incoming action goes to the
 * injected processor, which gets a snapshot of the current state and the effect channel. Through
 * the channel the processor can push events, and the states it emits are published through state.
 */
package jp.co.jaldevik.my.ui.notification.notificationlist.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.notificationlist.NotificationListAction
import app.notificationlist.NotificationListEvent
import app.notificationlist.NotificationListProcessor
import app.notificationlist.NotificationListState
import app.notificationlist.NotificationListStore

internal class RealNotificationListViewModel(
    private val stateEffectProcessor: NotificationListProcessor,
) : ViewModel(), NotificationListStore {

    private val mutableState = MutableStateFlow(NotificationListState())
    override val state: StateFlow<NotificationListState> = mutableState.asStateFlow()

    /**
     * With unlimited capacity, the processor's sends never suspend. receiveAsFlow gives each event
     * to only one collector, so a second collector of effects() would split the events rather than
     * duplicate them.
     */
    private val effectChannel = Channel<NotificationListEvent>(Channel.UNLIMITED)
    private val effects: Flow<NotificationListEvent> = effectChannel.receiveAsFlow()

    override fun effects() = effects

    /**
     * Both entry points share one path, so callers of either interface method get identical
     * behaviour.
     */
    override fun sendEvent(event: NotificationListAction) = dispatch(event)

    override fun dispatch(event: NotificationListAction) {
        // Each action runs in its own coroutine, which is cancelled when the ViewModel is cleared.
        // state.value is read when that coroutine starts, so two quick actions can both begin from
        // the same state.
        viewModelScope.launch {
            stateEffectProcessor
                .process(
                    state = state.value,
                    actionFlow = effectChannel,
                    event = event,
                )
                .collect {
                    // StateFlow drops an assignment equal to the current value, so repeated
                    // identical states do not reach the UI.
                    mutableState.value = it
                }
        }
    }
}
