/*
 * Holds the payment report state as a StateFlow and passes each action given to sendEvent to
 * CalteViaPaymentReportProcessor, replacing the state with every state the processor emits. The
 * unbounded event channel goes to the processor as its action flow and is also exposed through
 * effects.
 */
package jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usagestatus.caltevia.CalteViaPaymentReportAction
import app.usagestatus.caltevia.CalteViaPaymentReportProcessor
import app.usagestatus.caltevia.CalteViaPaymentReportState
import app.usagestatus.caltevia.CalteViaPaymentReportStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealCalteViaPaymentReportViewModel(
    private val stateProcessor: CalteViaPaymentReportProcessor,
) : ViewModel(), CalteViaPaymentReportStore {
    /** State **/

    private val mutableState = MutableStateFlow(CalteViaPaymentReportState())
    override val state: StateFlow<CalteViaPaymentReportState> = mutableState.asStateFlow()

    /** Event **/

    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each element to only one collector, so several collectors of effects
     * would split the events between them.
     */
    private val events = eventChannel.receiveAsFlow()
    override fun effects(): Flow<Any> = events

    init {
        viewModelScope.launch {
            sendEvent(CalteViaPaymentReportAction.GetLoginAuthAction)
        }
    }

    override fun sendEvent(event: CalteViaPaymentReportAction) {
        viewModelScope.launch {
            // Each call runs in its own coroutine and passes the state value current when that
            // coroutine starts. Concurrent calls can therefore interleave their emissions into
            // mutableState.
            stateProcessor.process(
                state = state.value,
                actionFlow = eventChannel,
                event = event,
            ).collect {
                mutableState.value = it
            }
        }
    }
}
