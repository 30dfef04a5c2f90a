/*
 * Keeps the history screen's state in a StateFlow and its one-off effects in an unbounded channel,
 * and feeds every event through the injected GarneRexStore processor. At construction it
 * dispatches a Load event built from three saved-state entries, so the first real state comes from
 * the processor rather than the default GarneRexState. Each dispatch launches a coroutine in
 * viewModelScope that passes the current state and the effect channel to process, then writes
 * every state the processor emits into the flow.
 */
package jp.co.jaldevik.my.ui.usagestatus.debitusagehistory.logic

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.garnerex.GarneRexEffect
import app.garnerex.GarneRexEvent
import app.garnerex.GarneRexHistoryStore
import app.garnerex.GarneRexState
import app.garnerex.GarneRexStore
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The debit usage history (GarneRex): starts with the lists and the shown list that the home
 * passed in the Intent ([savedStateHandle]) and forwards each event to the processor.
 */
class RealGarneRexHistoryViewModel(
    private val processor: GarneRexStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), GarneRexHistoryStore {

    private val mutableState = MutableStateFlow(GarneRexState())

    override val state: StateFlow<GarneRexState> = mutableState.asStateFlow()

    /**
     * UNLIMITED capacity means the processor's sends never suspend, even while no collector
     * listens; receiveAsFlow hands each effect to one collector only.
     */
    private val effectChannel = Channel<GarneRexEffect>(Channel.UNLIMITED)

    override fun effects(): Flow<GarneRexEffect> = effectChannel.receiveAsFlow()

    init {
        // Missing lists become empty lists and a missing flag reads as false, so the Load's third
        // argument is true unless IS_OVERDRAFT was put as true.
        dispatch(
            GarneRexEvent.Load(
                savedStateHandle.get<ArrayList<DebitDetailMenu>>(DEBIT_DETAIL_MENU_LIST).orEmpty(),
                savedStateHandle.get<ArrayList<DebitOverdraftDetail>>(DEBIT_OVERDRAFT_DETAIL_LIST).orEmpty(),
                !(savedStateHandle.get<Boolean>(IS_OVERDRAFT) ?: false),
            )
        )
    }

    override fun sendEvent(event: GarneRexEvent) = dispatch(event)

    override fun dispatch(event: GarneRexEvent) {
        viewModelScope.launch {
            processor.process(state.value, effectChannel, event).collect { mutableState.value = it }
        }
    }

    companion object {
        /** The Intent extras of the history, put by the home's debit detail intent. */
        const val IS_OVERDRAFT = "IS_OVERDRAFT"
        const val DEBIT_DETAIL_MENU_LIST = "DEBIT_DETAIL_MENU_LIST"
        const val DEBIT_OVERDRAFT_DETAIL_LIST = "DEBIT_OVERDRAFT_DETAIL_LIST"
    }
}
