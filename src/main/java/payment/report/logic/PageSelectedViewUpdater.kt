package payment.report.logic

import app.auth.state.foldResourceAsync
import app.model.DataSource
import app.model.DetailMenuList2.PaymentType
import app.model.JcbProduct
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
                    // Caching here lets a later selection of the same page skip the Empty reset.
                    processor.paymentDetailsCache[pageKey] = it
                }
                val dataSource = it?.dataSource
                val paymentType = source.detailMenuList.firstOrNull { item -> item.toYearMonth() == pageKey }?.paymentType
                // Tracking product depends on the data source and the payment type of the selected month
                val product = if (dataSource == DataSource.FIRST) {
                    if (paymentType == PaymentType.FIRST) {
                        JcbProduct.JcbProduct115227252.instance
                    } else {
                        JcbProduct.JcbProduct115227251.instance
                    }
                } else if (dataSource == DataSource.SECOND && paymentType == PaymentType.FIRST) {
                    JcbProduct.JcbProduct115227250.instance
                } else {
                    null
                }
                actionFlow.emit(PaymentReportEffect.SendTrackStateAndOperationInfo(product))
            },
            onFailure = {
                actionFlow.emit(PaymentReportEffect.ShowErrorDialog(it, event))
            }
        )
    }
}
