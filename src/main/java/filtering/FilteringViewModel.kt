/*
 * Serves a filtering store whose initial state is built once from the constructor arguments. That
 * state never changes, because dispatched events are dropped.
 */
package filtering

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.model.DataSource
import app.model.DetailMenuList2
import app.model.HolderCardList2
import app.model.PaymentAmountData
import app.model.PaymentDetails
import app.model.PaymentReportFiltering
import app.model.UsageDetailList2

class FilteringViewModel(
    paymentType: DetailMenuList2.PaymentType = DetailMenuList2.PaymentType.FIXED,
    cards: List<HolderCardList2>? = null,
    enteredAmount: Int = 0,
    usageList: List<UsageDetailList2>? = null,
    filteringRules: PaymentReportFiltering = PaymentReportFiltering(),
) : ViewModel(), FilteringStore {

    /**
     * Only the payment type, cards, entered amount, usage list and rules come from the
     * constructor. Every other menu and payment detail field is fixed here, and the data source is
     * always MQ.
     */
    override val state: StateFlow<FilteringState> = MutableStateFlow(
        FilteringState(
            DetailMenuList2(
                "1",
                paymentType,
                null,
                999999999L,
                true,
                "20230101",
            ),
            PaymentDetails(
                DataSource.MQ,
                1,
                cards,
                null,
                PaymentAmountData(null, "", null),
                null,
                enteredAmount,
                usageList,
                null,
                true,
                null,
                true,
            ),
            filteringRules,
        ),
    )

    /**
     * The channel is turned into a flow once, so effects() returns the same flow on every call.
     */
    private val effects: Flow<FilteringEffect> = Channel<FilteringEffect>(Channel.UNLIMITED).receiveAsFlow()

    override fun effects(): Flow<FilteringEffect> = effects

    override fun dispatch(event: FilteringEvent) {
        // Events are ignored here.
    }

    /**
     * Routes sendEvent to dispatch, so both entry points behave the same.
     */
    override fun sendEvent(event: FilteringEvent) = dispatch(event)
}
