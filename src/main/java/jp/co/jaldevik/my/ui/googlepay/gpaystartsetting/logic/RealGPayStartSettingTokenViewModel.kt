package jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.logic

import androidx.lifecycle.ViewModel
import concurrent.ChannelFactory
import conversion.StreamConversions
import coroutine.Coroutines
import app.googlepay.startsetting.Action
import app.googlepay.startsetting.Event
import app.googlepay.startsetting.GooglePayStartSettingProcessor
import app.googlepay.startsetting.Processor
import app.googlepay.startsetting.State
import stream.MutableStates
import viewmodel.ViewModelScopes

/**
 * View model of the Google Pay start setting screen.
 *
 * @property stateProcessor Produces the state updates for each event.
 */
internal class RealGPayStartSettingTokenViewModel(
    private val stateProcessor: Processor
) : ViewModel(), GooglePayStartSettingProcessor {

    private val mutableState = MutableStates.of(State())

    override val state = StreamConversions.readOnly(mutableState)

    /**
     * The capacity of Int.MAX_VALUE keeps the processor from suspending when it sends an action
     * that nobody collects yet.
     */
    private val effectChannel = ChannelFactory.create<Action>(Int.MAX_VALUE)

    override val effects = StreamConversions.fromChannel(effectChannel)

    override fun sendEvent(event: Event) {
        Coroutines.launch(ViewModelScopes.scopeOf(this)) {
            // The processor receives the state as it is at launch, so two quick events can both
            // start from the same snapshot.
            stateProcessor.process(
                state.value,
                effectChannel,
                event
            ).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
