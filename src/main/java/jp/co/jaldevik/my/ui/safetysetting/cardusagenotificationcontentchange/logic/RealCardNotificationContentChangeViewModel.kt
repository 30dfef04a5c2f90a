/*
 * Holds the state of the card usage notification content-change screen and the one-shot effects it
 * sends. Screen state lives in a mutable state flow that is exposed read-only, and effects travel
 * through an unbounded channel that is read as a flow. sendEvent starts a coroutine on the view
 * model's scope that runs EventCollectionCoroutine with this view model and the event.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.core.ActionFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.auth.state.Resource
import cardnotification.ui.CardNotificationViewModel
import cardnotification.ui.ChangedContentResult
import cardnotification.ui.ContentChangeProcessor
import cardnotification.ui.ContentChangeState
import cardnotification.ui.Effect
import cardnotification.ui.Event
import cardnotification.ui.EventCollectionCoroutine
import cardnotification.ui.InputResult

class RealCardNotificationContentChangeViewModel(
    val stateProcessor: ContentChangeProcessor,
) : ViewModel(), CardNotificationViewModel {

    /**
     * This is public, so any holder of this view model, including the EventCollectionCoroutine
     * built in sendEvent, can write state.
     */
    val mutableState: MutableStateFlow<ContentChangeState>

    override val state: StateFlow<ContentChangeState>

    val effectChannel: ActionFlow<Effect>

    private val effects: Flow<Effect>

    init {
        // A List<Nothing> fits every list type by covariance, so one value fills all three list
        // fields.
        val empty = emptyList<Nothing>()
        mutableState = MutableStateFlow(
            ContentChangeState(
                isInitialized = false,
                isLoading = false,
                cardSelfUserList = empty,
                initialCardSelfUserList = empty,
                notificationSettingList = empty,
                inputResult = InputResult(),
                changedContentResult = ChangedContentResult(),
                hasContentChange = false,
                keepAmountData = LinkedHashMap(),
                updateSafetySettingStatus = Resource.Empty
            )
        )
        // Collectors see each update made to mutableState.
        state = mutableState.asStateFlow()
        // Unbounded channel carrying one-shot effects to the screen.
        effectChannel = Channel(Channel.UNLIMITED)
        // Each effect reaches only one collector and is not replayed to later collectors.
        effects = effectChannel.receiveAsFlow()
    }

    override fun effects(): Flow<Effect> = effects

    override fun sendEvent(event: Event) {
        // Processes the event in a coroutine on the view model's scope.
        viewModelScope.launch {
            // Each event gets its own coroutine, which is cancelled when the view model is
            // cleared.
            EventCollectionCoroutine(this@RealCardNotificationContentChangeViewModel, event)()
        }
    }
}
