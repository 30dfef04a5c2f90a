package filtering

import bt.f_2
import ct.i0_2

/**
 * Maps each event to one handler; every branch but analytics emits exactly one new state.
 */
class FilteringStateProcessor : FilteringProcessor {
    override suspend fun process(
        state: FilteringState,
        actionFlow: f_2<FilteringEffect>,
        event: FilteringEvent
    ): i0_2<FilteringState> = when (event) {
        is FilteringEvent.Load -> i0_2 {
            LoadHandler(
                state,
                event.detailMenuList,
                event.paymentDetails,
                event.filteringRules
            )(this)
        }

        is FilteringEvent.ClearCardRule -> i0_2 { ClearCardRuleHandler(state)(this) }
        is FilteringEvent.SetCardRule -> i0_2 { SetCardRuleHandler(state, event.seq)(this) }
        is FilteringEvent.ClearPlaceRule -> i0_2 { ClearPlaceRuleHandler(state)(this) }
        is FilteringEvent.SetPlaceRule -> i0_2 { SetPlaceRuleHandler(state, event.place)(this) }
        is FilteringEvent.HandleAnalytics -> i0_2 { HandleAnalyticsHandler(state, actionFlow)() }
    }
}
