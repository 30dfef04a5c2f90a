package jp.co.jaldevik.my.ui.home.credit.logic

import androidx.lifecycle.ViewModel
import concurrent.ChannelFactory
import conversion.StreamConversions
import coroutine.Coroutines
import app.credit.home.CreditHomeAction
import app.credit.home.CreditHomeEvent
import app.credit.home.CreditUserHomeStateProcessor
import app.credit.home.CreditUserHomeStore
import stream.MutableStates
import viewmodel.ViewModelScopes

internal class RealCreditUserHomeViewModel(
    private val stateProcessor: CreditUserHomeStateProcessor
) : ViewModel(), CreditUserHomeStore {

    /**
     * The first state comes from the processor itself, so it does not pass through transformState.
     */
    private val mutableState = MutableStates.of(stateProcessor.state)

    override val state = StreamConversions.readOnly(mutableState)

    // Channel used for publishing actions.
    private val effectChannel = ChannelFactory.create<CreditHomeAction>(Int.MAX_VALUE)

    override val effects = StreamConversions.fromChannel(effectChannel)

    init {
        // The start event goes through a coroutine, so it runs after construction has finished
        // rather than during init.
        Coroutines.launch(ViewModelScopes.scopeOf(this)) {
            // Sends the start event once the view model is created.
            sendEvent(CreditHomeEvent.Start)
        }
    }

    override fun sendEvent(event: CreditHomeEvent) {
        Coroutines.launch(ViewModelScopes.scopeOf(this)) {
            // Each emitted state is transformed by the processor before it is published.
            stateProcessor.process(
                state.value,
                effectChannel,
                event
            ).collect {
                // Only the transformed state is ever published, so observers never see a raw state
                // from process.
                mutableState.value = stateProcessor.transformState(it)
            }
        }
    }
}
