package filtering

import ct.f_2
import app.model.SequenceId

/**
 * Puts the card rule back to unspecified and keeps the place rule and other fields.
 */
class ClearCardRuleHandler(
    private val state: FilteringState,
) {

    suspend operator fun invoke(collector: f_2<FilteringState>) {

        collector.b(
            state.copy(
                filteringRules = state.filteringRules.copy(
                    cardFilter = SequenceId.Unspecified,
                ),
            )
        )
    }
}
