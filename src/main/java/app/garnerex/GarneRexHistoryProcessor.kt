package app.garnerex

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.auth.state.flowWithCallbacks
import repository.SearchIndex

/**
 * Maps each event to a flow of states; effects are sent on the channel alongside it.
 */
class GarneRexHistoryProcessor(
    val useCase: SearchIndex,
) : EffectProcessor {

    /**
     * The when covers every event case, so adding one needs a new branch here.
     */
    override suspend fun process(
        state: GarneRexState,
        effects: Channel<GarneRexEffect>,
        event: GarneRexEvent,
    ): Flow<GarneRexState> = when (event) {
        is GarneRexEvent.LoadEvent ->
            ct.h_2(
                state.copy(
                    debitDetailMenuList = event.debitDetailMenuList,
                    debitOverdraftDetailList = event.debitOverdraftDetailList,
                    isDisplayDebitDetail = event.isDisplayDebitPayment,
                ),
            )
        is GarneRexEvent.PaymentItemClickEvent -> flowWithCallbacks(
            { PaymentItemClickedCoroutine(it, state) },
            { PaymentFeeCoroutine(it, state, this) },
            { PaymentResultCoroutine(it, effects, event) },
        )
        is GarneRexEvent.OverdraftItemClickEvent -> flowWithCallbacks(
            { OverdraftItemClickedCoroutine(it, state) },
            { OverdraftItemClickedSaveCoroutine(it, state, this) },
            { OverdraftItemClickedCoroutine2(it, effects, event) },
        )
        is GarneRexEvent.RefreshEvent ->
            flow { AnalyticsAndOperationCoroutine(this, state, effects) }
    }
}
