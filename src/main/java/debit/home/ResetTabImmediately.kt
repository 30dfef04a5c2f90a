/*
 * Emits a copy of the processor's state with willResetTab taken from the event, passing 500 ms to
 * emitDelay.
 */
package debit.home

import app.ui.extensions.emitDelay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun resetTabImmediately(
    processor: DebitUserHomeStateProcessor,
    intent: HomeEvent.ResetTabImmediately,
    collector: FlowCollector<HomeState>
) {
    collector.emitDelay(
        processor.state.copy(
            willResetTab = intent.willReset
        ),
        500L
    )
}
