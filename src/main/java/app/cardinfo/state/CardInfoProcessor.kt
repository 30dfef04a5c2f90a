package app.cardinfo.state

import ui.core.ActionFlow
import ui.core.EffectProcessor
import ui.core.ProcessResult

/**
 * Ties the card info state, effect and event types to one effect processor.
 */
interface CardInfoProcessor: EffectProcessor<CardInfoState, CardInfoEffect, CardInfoEvent> {
    /** The processor's step, under the names the card info processor writes it with. */
    suspend fun reduce(
        currentState: CardInfoState,
        effectBus: ActionFlow<CardInfoEffect>,
        event: CardInfoEvent,
    ): ProcessResult<CardInfoState>

    override suspend fun process(
        state: CardInfoState,
        actionFlow: ActionFlow<CardInfoEffect>,
        event: CardInfoEvent,
    ): ProcessResult<CardInfoState> = reduce(state, actionFlow, event)
}
