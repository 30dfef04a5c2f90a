package filtering

import bt.f_2
import app.model.DataSource
import model.UsageScreen

/**
 * Sends a tracking effect chosen by the data source of the current payment details.
 */
class HandleAnalyticsHandler(
    private val state: FilteringState,
    private val actionFlow: f_2<FilteringEffect>
) {

    suspend operator fun invoke() {
        // Null payment details, a null data source or any other source send no effect at all.
        when (state.paymentDetails?.dataSource) {
            DataSource.DB -> actionFlow.i(
                FilteringEffect.SendTrackStateAndOperationInfo(
                    screenId = UsageScreen.DbFiltering,
                ),
            )

            DataSource.MQ -> actionFlow.i(
                FilteringEffect.SendTrackStateAndOperationInfo(
                    screenId = UsageScreen.MqFiltering,
                ),
            )

            else -> {
                // nothing
            }
        }
    }
}
