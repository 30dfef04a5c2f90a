/*
 * Asks the processor's infoRepository to update read information for NoticeBadge.EMERGENCY, then
 * emits that result as updateReadInformation on the initial state.
 */
package app.emergency

import app.model.NoticeBadge
import kotlinx.coroutines.flow.FlowCollector

suspend fun handleOkClickUpdateCoroutine(
    collector: FlowCollector<State>,
    initialState: State,
    processor: EmergencyInfoStateProcessor
) {

    val updateResult = processor.infoRepository.updateReadInformation(NoticeBadge.EMERGENCY)
    collector.emit(
        initialState.copy(updateReadInformation = updateResult)
    )
}
