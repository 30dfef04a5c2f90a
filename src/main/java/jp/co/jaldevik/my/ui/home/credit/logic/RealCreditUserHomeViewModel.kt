package jp.co.jaldevik.my.ui.home.credit.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import app.credit.home.CreditHomeAction
import app.credit.home.CreditHomeEvent
import app.credit.home.CreditHomeStateProcessor
import app.credit.home.CreditUserHomeStore
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class RealCreditUserHomeViewModel(
    private val stateProcessor: CreditHomeStateProcessor
) : ViewModel(), CreditUserHomeStore {

    /**
     * The first state comes from the processor itself, so it does not pass through transformState.
     */
    private val mutableState = MutableStateFlow(stateProcessor.state)

    override val state = mutableState.asStateFlow()

    // Channel used for publishing actions.
    private val effectChannel = Channel<CreditHomeAction>(Int.MAX_VALUE)

    override fun effects() = effectChannel.receiveAsFlow()

    init {
        // The start event goes through a coroutine, so it runs after construction has finished
        // rather than during init.
        viewModelScope.launch {
            // Sends the start event once the view model is created.
            sendEvent(CreditHomeEvent.Start)
        }
    }

    override fun sendEvent(event: CreditHomeEvent) {
        viewModelScope.launch {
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
