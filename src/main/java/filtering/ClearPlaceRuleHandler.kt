/*
 * Emits one copy of the current state whose place filter is reset to PlaceSpecifier.AnyPlace,
 * keeping the card rule and the other state fields as they were.
 */
package filtering

import kotlinx.coroutines.flow.FlowCollector
import app.model.PlaceSpecifier

class ClearPlaceRuleHandler(
    private val state: FilteringState,
) {

    suspend operator fun invoke(collector: FlowCollector<FilteringState>) {

        collector.emit(
            state.copy(
                filteringRules = state.filteringRules.copy(
                    placeFilter = PlaceSpecifier.AnyPlace,
                ),
            ),
        )
    }
}
