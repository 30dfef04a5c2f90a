package app.garnerex

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one state carrying the fetch outcome as Resource<Unit>.
 */
internal suspend fun State.handleOverdraftItemClickedSave(
    stateCollector: FlowCollector<State>,
    garneRexHistoryUseCase: GarneRexHistoryProcessor
) {
    val state = this
    val result = garneRexHistoryUseCase.useCase.getDebitOverdraftHistory()
    // Only the outcome of the fetch is kept; the loaded history itself is discarded.
    stateCollector.emit(state.copy(webViewMainSession = result.map(DebitItemConsumer)))
}
