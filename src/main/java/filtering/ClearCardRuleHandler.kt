/*
 * Emits one copy of the current state whose card filter is reset to SequenceId.Unspecified,
 * leaving the place rule and the other state fields untouched.
 */
package filtering

import kotlinx.coroutines.flow.FlowCollector
import app.model.SequenceId

class ClearCardRuleHandler(
    private val state: FilteringState,
) {

    suspend operator fun invoke(collector: FlowCollector<FilteringState>) {

        collector.emit(
            state.copy(
                filteringRules = state.filteringRules.copy(
                    cardFilter = SequenceId.Unspecified,
                ),
            )
        )
    }
}
