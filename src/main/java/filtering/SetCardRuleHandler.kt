package filtering

import ct.f_2
import app.model.SequenceId

/**
 * Filters by the card with this sequence value; the value is stored without any range check.
 */
class SetCardRuleHandler(
    private val state: FilteringState,
    private val seq: Int,
) {

    suspend operator fun invoke(collector: f_2<FilteringState>) {

        collector.b(
            state.copy(
                filteringRules = state.filteringRules.copy(
                    cardFilter = SequenceId.Specific(
                        seq = seq,
                    ),
                ),
            ),
        )
    }
}
