/*
 * Reacts to a selected page's payment details. On success it caches non-null details under the
 * page key, so PageSelectedCollector skips its Empty emission for that key next time, then sends a
 * tracking effect. On failure it sends an error dialog tied to the selection event.
 */
package payment.report.logic

import paymentreport.PaymentReportStateProcessor
import app.auth.state.foldResourceAsync
import ui.core.ActionFlow
import app.model.DataSource
import app.model.DetailMenuList2.PaymentType
import app.model.UsageDetailSection
import app.model.PaymentHistory

class PageSelectedViewUpdater(
    private val processor: PaymentReportStateProcessor,
    private val pageKey: String,
    private val actionFlow: ActionFlow<PaymentReportEffect>,
    private val source: PaymentHistory,
    private val event: PaymentReportEvent.PageSelected
) {
    suspend operator fun invoke(state: PaymentReportState) {
        state.paymentDetails.foldResourceAsync(
            onSuccess = {
                // Tracking
                if (it != null) {
                    processor.paymentDetailsCache[pageKey] = it
                }
                val dataSource = it?.dataSource
                val paymentType = source.detailMenuList.firstOrNull { item -> item.toYearMonth() == pageKey }?.paymentType
                // Tracking product depends on the data source and the payment type of the selected month
                val product = if (dataSource == DataSource.MQ) {
                    // paymentType is null when no menu item's year-month matches the page key; for
                    // MQ that case gives UsageDetail115227251.
                    if (paymentType == PaymentType.UNFIXED) {
                        UsageDetailSection.UsageDetail115227252
                    } else {
                        UsageDetailSection.UsageDetail115227251
                    }
                } else if (dataSource == DataSource.DB && paymentType == PaymentType.UNFIXED) {
                    UsageDetailSection.UsageDetail115227250
                } else {
                    // Reached for a null data source, for DB with a type other than UNFIXED, or
                    // for any other source; the tracking effect is still sent, with a null
                    // product.
                    null
                }
                actionFlow.send(PaymentReportEffect.SendTrackStateAndOperationInfo(product))
            },
            onFailure = {
                actionFlow.send(PaymentReportEffect.ShowErrorDialog(it, event))
            }
        )
    }
}
