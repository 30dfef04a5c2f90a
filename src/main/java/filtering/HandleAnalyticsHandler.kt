/*
 * Sends one tracking effect chosen by the payment data source and leaves the state unchanged.
 */
package filtering

import ui.core.ActionFlow
import app.model.DataSource
import app.model.AnalyticsScreen

class HandleAnalyticsHandler(
    private val state: FilteringState,
    private val actionFlow: ActionFlow<FilteringEffect>
) {

    suspend operator fun invoke() {
        // A null paymentDetails falls through to the else branch, as does any source other than DB
        // or MQ, so no effect is sent in those cases.
        when (state.paymentDetails?.dataSource) {
            DataSource.DB -> actionFlow.send(
                FilteringEffect.SendTrackStateAndOperationInfo(
                    screenId = AnalyticsScreen.DbFiltering,
                ),
            )

            DataSource.MQ -> actionFlow.send(
                FilteringEffect.SendTrackStateAndOperationInfo(
                    screenId = AnalyticsScreen.MqFiltering,
                ),
            )

            else -> {
                // nothing
            }
        }
    }
}
