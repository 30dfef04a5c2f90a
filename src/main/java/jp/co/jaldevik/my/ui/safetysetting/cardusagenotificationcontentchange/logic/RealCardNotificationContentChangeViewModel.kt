package jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic

import androidx.lifecycle.ViewModel
import ui.core.ActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ct.StateFlows
import e1.ViewModelScopes
import walkthrough.CoroutineLauncher
import qr.FlowConversions
import app.auth.state.ScreenStatus
import cardnotification.ui.CardNotificationViewModel
import cardnotification.ui.ChangedContentResult
import cardnotification.ui.ContentChangeProcessor
import cardnotification.ui.ContentChangeState
import cardnotification.ui.Effect
import cardnotification.ui.Event
import cardnotification.ui.EventCollectionCoroutine
import cardnotification.ui.InputResult
import yp.EmptyEntries
import yp.EmptyItems
import app.auth.ChannelFactory

/**
 * Holds screen state and one-shot effects for changing card usage notification content, and
 * forwards each incoming event to a coroutine that handles it with this instance.
 */
class RealCardNotificationContentChangeViewModel(
    val stateProcessor: ContentChangeProcessor,
) : ViewModel(), CardNotificationViewModel<Event, ContentChangeState, Effect> {

    /**
     * The only writable copy of the state; callers see it through the read-only state.
     */
    val mutableState: MutableStateFlow<ContentChangeState>

    override val state: StateFlow<ContentChangeState>

    val effectChannel: ActionFlow<Effect>

    override val effects: Flow<Effect>

    init {
        // The same empty value fills all three list slots of the starting state.
        val empty = EmptyItems.EMPTY
        mutableState = StateFlows.mutableStateFlow(
            ContentChangeState(
                false,
                false,
                empty,
                empty,
                empty,
                ChangedContentResult(ContentChange.Kind.NONE, null),
                InputResult(false, EmptyEntries.EMPTY),
                false,
                LinkedHashMap(),
                ScreenStatus.Initial.INSTANCE
            )
        )
        // Read-only view of mutableState, so outside code can observe but not replace the state.
        state = FlowConversions.toStateFlow(mutableState)
        // Unbounded channel carrying one-shot effects to the screen.
        effectChannel = ChannelFactory.create(Int.MAX_VALUE, null, null, 6)
        // Effects are consumed once as a flow, unlike state, which keeps its latest value.
        effects = FlowConversions.toFlow(effectChannel)
    }

    override fun sendEvent(event: Event) {
        // Processes the event in a coroutine on the view model's scope.
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this),
            null,
            0,
            EventCollectionCoroutine(this, event, null),
            3,
            null
        )
    }
}
