/*
 * Maps each filtering event to a cold flow that runs the matching handler against the given state
 * only when the flow is collected.
 */
package filtering

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.core.ActionFlow

class FilteringStateProcessor : FilteringProcessor {
    /**
     * The when covers every subclass of the sealed event class, so a new event needs a branch
     * here. The load and rule branches each emit exactly one new state. HandleAnalytics emits no
     * state and only sends an effect through actionFlow.
     */
    override suspend fun process(
        state: FilteringState,
        actionFlow: ActionFlow<FilteringEffect>,
        event: FilteringEvent
    ): Flow<FilteringState> = when (event) {
        is FilteringEvent.Load -> flow {
            LoadHandler(
                state,
                event.detailMenuList,
                event.paymentDetails,
                event.filteringRules
            )(this)
        }

        is FilteringEvent.ClearCardRule -> flow { ClearCardRuleHandler(state)(this) }
        is FilteringEvent.SetCardRule -> flow { SetCardRuleHandler(state, event.seq)(this) }
        is FilteringEvent.ClearPlaceRule -> flow { ClearPlaceRuleHandler(state)(this) }
        is FilteringEvent.SetPlaceRule -> flow { SetPlaceRuleHandler(state, event.place)(this) }
        is FilteringEvent.HandleAnalytics -> flow { HandleAnalyticsHandler(state, actionFlow)() }
    }
}
