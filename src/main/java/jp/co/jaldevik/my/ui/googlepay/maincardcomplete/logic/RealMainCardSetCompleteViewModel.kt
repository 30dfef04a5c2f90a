package jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic

import androidx.lifecycle.ViewModel
import concurrent.ChannelFactory
import conversion.StreamConversions
import ui.core.AuthStoreEvent
import coroutine.Coroutines
import googlepay.settings.InitialState
import googlepay.settings.SettingCheckLinkState
import googlepay.settings.SettingCompleteAction
import googlepay.settings.SettingCompleteProcessor
import googlepay.settings.SettingCompleteStore
import stream.MutableStates
import viewmodel.ViewModelScopes

/**
 * View model of the main card setting complete screen.
 *
 * @property stateProcessor Produces the state updates for each event.
 */
internal class RealMainCardSetCompleteViewModel(
    private val stateProcessor: SettingCompleteProcessor
) : ViewModel(), SettingCompleteStore {

    private val mutableState = MutableStates.of(InitialState)

    override val state = StreamConversions.readOnly(mutableState)

    /**
     * The unbounded capacity lets actions queue until the screen collects effects, without
     * suspending the processor.
     */
    private val effectChannel = ChannelFactory.create<SettingCompleteAction>(Int.MAX_VALUE)

    override val effects = StreamConversions.fromChannel(effectChannel)

    override fun sendEvent(event: AuthStoreEvent) {
        // The cast throws ClassCastException for any event that is not a SettingCheckLinkState, so
        // callers must only send that type.
        val settingEvent = event as SettingCheckLinkState
        Coroutines.launch(ViewModelScopes.scopeOf(this)) {
            // Each call launches its own coroutine, so the states of events sent close together
            // can interleave.
            stateProcessor.process(
                state.value,
                effectChannel,
                settingEvent
            ).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
