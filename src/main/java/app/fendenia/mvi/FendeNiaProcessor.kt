/*
 * Maps each screen event to a flow of states that the caller collects, and sends tracking effects
 * on the channel as a side step. LoadScreenEvent emits one new state, while ConfirmEvent emits no
 * state and only sends one effect.
 */
package app.fendenia.mvi

import repository.OrderSession
import app.model.InquiryCategory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Processor that turns [FendeNiaEvent]s into state updates and effects.
 */
public class FendeNiaProcessor(
    private val dependencies: OrderSession
) : FendeNiaProcessorApi {
    override suspend fun process(
        state: FendeNiaState,
        effect: Channel<FendeNiaEffect>,
        event: FendeNiaEvent
    ): Flow<FendeNiaState> {
        return when (event) {
            is FendeNiaEvent.LoadScreenEvent -> flow {
                // The session's current quote becomes loginUserDataCache, and the earlier state is
                // not merged in.
                emit(FendeNiaState(dependencies.getCurrentQuote()))
            }

            is FendeNiaEvent.ConfirmEvent -> flow {
                // Uses the state passed in at call time: a cached login picks the first page id
                // and null picks the second.
                when(state.loginUserDataCache != null) {
                    true -> effect.send(FendeNiaEffect.SendTrackStateAndOperationInfo(InquiryCategory.Page115227340))
                    false -> effect.send(FendeNiaEffect.SendTrackStateAndOperationInfo(InquiryCategory.Page115227341))
                }
            }
        }
    }
}
