/*
 * Holds the main card setting complete screen's state, starting from InitialState, along with an
 * unlimited channel of SettingCompleteAction effects. sendEvent launches a coroutine in the view
 * model's scope that builds an EventCollectionJob from this view model and the event, then invokes
 * it.
 */
package jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import googlepay.settings.InitialState
import googlepay.settings.SettingCheckLinkState
import googlepay.settings.SettingCompleteAction
import googlepay.settings.EventCollectionJob
import googlepay.settings.SettingCompleteProcessor
import googlepay.settings.SettingCompleteStore

/**
 * View model of the main card setting complete screen.
 *
 * @property stateProcessor Produces the state updates for each event.
 */
internal class RealMainCardSetCompleteViewModel(
    val stateProcessor: SettingCompleteProcessor
) : ViewModel(), SettingCompleteStore {

    /**
     * Public rather than private, so code that is given this instance, such as EventCollectionJob,
     * can reach the mutable state.
     */
    val mutableState = MutableStateFlow(InitialState)

    override val state = mutableState.asStateFlow()

    /**
     * Public for the same reason; unlimited capacity means sends never suspend.
     */
    val effectChannel = Channel<SettingCompleteAction>(Int.MAX_VALUE)

    override fun effects() = effectChannel.receiveAsFlow()

    override fun sendEvent(event: SettingCheckLinkState) {
        viewModelScope.launch {
            // The job is invoked right away and runs until it finishes inside this launch.
            EventCollectionJob(this@RealMainCardSetCompleteViewModel, event)()
        }
    }
}
