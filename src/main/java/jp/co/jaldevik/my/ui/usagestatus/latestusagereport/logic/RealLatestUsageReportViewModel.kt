/*
 * Backs the latest usage report store with a ViewModel. Each action goes to the processor together
 * with the current state and the effect channel. Every state the processor emits replaces the
 * published state.
 */
package jp.co.jaldevik.my.ui.usagestatus.latestusagereport.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.latestusage.LatestUsageReportAction
import app.ui.latestusage.LatestUsageReportEvent
import app.ui.latestusage.LatestUsageReportProcessor
import app.ui.latestusage.State
import app.ui.latestusage.LatestUsageReportStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealLatestUsageReportViewModel(
    private val stateProcessor: LatestUsageReportProcessor
) : ViewModel(), LatestUsageReportStore {
    private val mutableState = MutableStateFlow(State())
    override val state = mutableState.asStateFlow()

    /**
     * Unlimited capacity means sending an effect never suspends, and receiveAsFlow delivers each
     * effect to only one collector.
     */
    private val eventChannel = Channel<LatestUsageReportEvent>(Channel.UNLIMITED)
    private val eventFlow = eventChannel.receiveAsFlow()
    override fun effects(): Flow<LatestUsageReportEvent> = eventFlow

    override fun sendEvent(event: LatestUsageReportAction) {
        // Each call starts its own coroutine, so state.value is the snapshot taken at launch.
        // Overlapping actions each work from their own snapshot, and the last emission wins.
        viewModelScope.launch {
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
