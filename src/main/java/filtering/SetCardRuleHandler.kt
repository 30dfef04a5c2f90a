/*
 * Emits one copy of the current state whose card filter targets the given sequence; for example,
 * seq 3 gives SequenceId.Specific(sequence = 3).
 */
package filtering

import kotlinx.coroutines.flow.FlowCollector
import app.model.SequenceId

class SetCardRuleHandler(
    private val state: FilteringState,
    private val seq: Int,
) {

    suspend operator fun invoke(collector: FlowCollector<FilteringState>) {

        collector.emit(
            state.copy(
                filteringRules = state.filteringRules.copy(
                    cardFilter = SequenceId.Specific(
                        sequence = seq,
                    ),
                ),
            ),
        )
    }
}
