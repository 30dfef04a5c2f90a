package filtering

import ui.core.AuthStoreEvent
import app.model.DetailMenuList2
import app.model.PaymentDetails
import app.model.PaymentReportFiltering
import app.model.PlaceSpecifier

/**
 * Inputs to the filtering store; each one is mapped to a single handler in
 * FilteringStateProcessor.
 */
sealed class FilteringEvent : AuthStoreEvent {

    /**
     * Load the state into the flow
     *
     * @property detailMenuList List containing the payment menu.
     * @property paymentDetails Payment Details
     * @property filteringRules The filter state for the payment history.
     */
    data class Load(
        val detailMenuList: DetailMenuList2?,
        val paymentDetails: PaymentDetails?,
        val filteringRules: PaymentReportFiltering?,
    ) : FilteringEvent()

    /**
     * Reset the 'filter by card' rule to its default.
     */
    object ClearCardRule : FilteringEvent()

    /**
     * Sets the given card rule.
     *
     * @property seq Card rule sequence value
     */
    data class SetCardRule(val seq: Int) : FilteringEvent()

    /**
     * Reset the 'filter by place' rule to its default.
     */
    object ClearPlaceRule : FilteringEvent()

    /**
     * Sets the given place rule.
     *
     * @property place Place rule value
     */
    data class SetPlaceRule(val place: PlaceSpecifier.PlaceType) : FilteringEvent()

    /**
     * Handles the analytics
     */
    object HandleAnalytics : FilteringEvent()
}
