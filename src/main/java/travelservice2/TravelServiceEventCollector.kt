/*
 * Runs one event through the view model's processor and writes each emitted state back into the
 * model's mutable state.
 */
package travelservice2

import jp.co.jaldevik.my.ui.cardinfo.travelservice.logic.RealTravelServiceViewModel

class TravelServiceEventCollector(
    private val model: RealTravelServiceViewModel,
    private val event: TravelServiceEvent
) {
    suspend operator fun invoke() {
        // The state is read once here, so later emissions do not change the starting state given
        // to the processor.
        val state = model.state.value
        model.processor.process(state, model.eventChannel, event).collect { s ->
            model.mutableState.value = s
        }
    }
}
