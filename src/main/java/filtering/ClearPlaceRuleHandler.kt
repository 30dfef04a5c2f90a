package filtering

import ct.f_2
import app.model.PlaceSpecifier

/**
 * Puts the place rule back to any place and keeps the card rule and other fields.
 */
class ClearPlaceRuleHandler(
    private val state: FilteringState,
) {

    suspend operator fun invoke(collector: f_2<FilteringState>) {

        collector.b(
            state.copy(
                filteringRules = state.filteringRules.copy(
                    placeFilter = PlaceSpecifier.AnyPlace,
                ),
            ),
        )
    }
}
