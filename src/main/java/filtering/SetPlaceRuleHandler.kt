/*
 * Emits one copy of the current state whose place filter becomes a SpecificPlace wrapping the
 * given place type, while the card rule and the other fields are kept.
 */
package filtering

import kotlinx.coroutines.flow.FlowCollector
import app.model.PlaceSpecifier

class SetPlaceRuleHandler(
    private val state: FilteringState,
    private val place: PlaceSpecifier.PlaceType,
) {

    suspend operator fun invoke(collector: FlowCollector<FilteringState>) {

        collector.emit(
            state.copy(
                filteringRules = state.filteringRules.copy(
                    placeFilter = PlaceSpecifier.SpecificPlace(
                        place = place,
                    ),
                ),
            ),
        )
    }
}
