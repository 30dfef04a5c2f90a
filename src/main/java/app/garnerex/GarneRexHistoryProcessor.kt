/*
 * Turns each GarneRexEvent into a cold Flow of GarneRexState, and sends one-off results such as
 * detail views or error dialogs on the effects channel. Load emits one copied state. The two click
 * events hand three lambdas to flowWithCallbacks: the first two receive the flow collector, and
 * the third receives a state and the channel.
 */
package app.garnerex

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.auth.state.flowWithCallbacks
import repository.SearchIndex

/**
 * useCase is public because PaymentFeeCoroutine reads it through the processor that is passed in
 * as this@GarneRexHistoryProcessor.
 */
class GarneRexHistoryProcessor(
    val useCase: SearchIndex,
) : GarneRexStore {

    /**
     * Nothing runs until the returned flow is collected. The RefreshEvent block calls
     * handleAnalyticsAndOperation on the incoming state and never emits from the collector itself.
     */
    override suspend fun process(
        state: GarneRexState,
        effects: Channel<GarneRexEffect>,
        event: GarneRexEvent,
    ): Flow<GarneRexState> = when (event) {
        is GarneRexEvent.Load ->
            flowOf(
                state.copy(
                    debitDetailMenuList = event.debitDetailMenuList,
                    debitOverdraftDetailList = event.debitOverdraftDetailList,
                    isDisplayDebitDetail = event.isDisplayDebitPayment,
                ),
            )
        is GarneRexEvent.PaymentItemClick -> flowWithCallbacks(
            { PaymentItemClickedCoroutine(this, state) },
            { PaymentFeeCoroutine(this, state, this@GarneRexHistoryProcessor) },
            { PaymentResultCoroutine(it, effects, event) },
        )
        is GarneRexEvent.OverdraftItemClick -> flowWithCallbacks(
            { state.handleOverdraftItemClicked(this) },
            { state.handleOverdraftItemClickedSave(this, this@GarneRexHistoryProcessor) },
            { OverdraftItemClickedCoroutine2(it, effects, event) },
        )
        is GarneRexEvent.RefreshEvent ->
            flow<GarneRexState> { state.handleAnalyticsAndOperation(effects) }
    }
}
