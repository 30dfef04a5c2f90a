/*
 * Drives the debit home screen: each event goes to the processor together with the current state
 * and the effect channel, and every output it emits is mapped through transformState into the
 * exposed state flow. Initialize is sent once at construction.
 */
package jp.co.jaldevik.my.ui.home.debit.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import debit.home.DebitUserHomeContract
import debit.home.HomeEffect
import debit.home.HomeEvent
import debit.home.HomeProcessor
import debit.home.HomeState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealDebitUserHomeViewModel(
    private val processor: HomeProcessor,
) : ViewModel(), DebitUserHomeContract {


    /**
     * Starts from a default HomeState; only the collectors in sendEvent write it, and callers get
     * the read-only view through state.
     */
    private val mutableState: MutableStateFlow<HomeState> = MutableStateFlow(HomeState())

    override val state: StateFlow<HomeState> = mutableState.asStateFlow()


    /**
     * UNLIMITED buffering lets the processor post effects before anyone collects, and
     * receiveAsFlow hands each effect to just one collector.
     */
    private val eventChannel = Channel<HomeEffect>(Channel.UNLIMITED)

    override fun effects(): Flow<HomeEffect> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            sendEvent(HomeEvent.Initialize)
        }
    }

    override fun sendEvent(event: HomeEvent) {
        viewModelScope.launch {
            // state.value is read when this coroutine starts, so two quick events each see the
            // snapshot from their own start, and their outputs may interleave.
            val result = processor.process(state.value, eventChannel, event)
            result.collect { output ->

                mutableState.value = processor.transformState(output)
            }
        }
    }
}
